/*
 * A single-field bean; the score stays a String, so nothing here parses or range-checks it.
 */
package com.peldevio.knowledgerace.model.entity;

/**
 * The score the server gives a submitted paper.
 */
public class Grade {
    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
