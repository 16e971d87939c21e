/*
 * Serializable, so a list of these can ride in an Intent extra, as ExamTest passes two of them to
 * the picture preview inside ImagePreviewItemWrapper.
 */
package com.peldevio.knowledgerace.model.entity;

import java.io.Serializable;

/**
 * One image of the full-screen preview and the title shown with it.
 */
public class ImagePreviewItem implements Serializable {
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
