/*
 * Request that carries one Reply as its data on top of BaseRequest; data starts null.
 */
package com.peldevio.knowledgerace.model.request;

import com.peldevio.knowledgerace.model.entity.Reply;

public class ReplyRequest extends BaseRequest {
    private Reply data;

    public Reply getData() {
        return data;
    }

    public void setData(Reply data) {
        this.data = data;
    }
}
