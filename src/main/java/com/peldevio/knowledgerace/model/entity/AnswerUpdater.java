/*
 * Holds one answer update: an int index paired with an answers string, filled through the
 * two-argument constructor or through the setters after the no-argument one.
 */
package com.peldevio.knowledgerace.model.entity;

public class AnswerUpdater {

    /**
     * index : 1
     * answers : A
     */


    private int index;
    private String answers;

    public AnswerUpdater(int index, String answers) {
        this.index = index;
        this.answers = answers;
    }

    public AnswerUpdater() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
