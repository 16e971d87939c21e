/*
 * Registration request that adds a phone number and two code strings to what BaseRequest carries;
 * all three are plain fields that stay null until their setters run.
 */
package com.peldevio.knowledgerace.model.request;

/**
 * 依赖于BaseRequest
 */
public class RegisterRequest extends BaseRequest {
    private String noteCode;
    private String randomCode;
    private String userPhone;

    public String getNoteCode() {
        return noteCode;
    }

    public void setNoteCode(String noteCode) {
        this.noteCode = noteCode;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
