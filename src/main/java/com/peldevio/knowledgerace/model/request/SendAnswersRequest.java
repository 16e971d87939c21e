/*
 * Carries a paper's answers as one encrypted string, on top of the shared request fields.
 */
package com.peldevio.knowledgerace.model.request;

public class SendAnswersRequest extends BaseRequest {
    /**
     * The encrypted Answers.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
