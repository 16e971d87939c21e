/*
 * A plain bean: letter names the choice, text or imgUrl carry its content, and checked is a
 * mutable flag kept on the same object. Nothing ties the fields together, so text and imgUrl may
 * both be set, or both be null.
 */
package com.peldevio.knowledgerace.model.entity;

/**
 * One answer choice of a question: its letter, and its text or image.
 */
public class Option {
    private String letter;
    private String text;
    private String imgUrl;
    private boolean checked;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
