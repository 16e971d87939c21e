/*
 * Identifies the app's page kinds, such as registration steps, tests and reply views.
 */
package com.peldevio.knowledgerace.enums;

public enum PageType {
    registerOne,

    registerTwo,

    test,

    afterTest,

    reply,

    webReply,

    aboutUs,

    support,

    picturePreview,
}
