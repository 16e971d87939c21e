/*
 * Carries one answer submission for a paper as plain fields with getters and setters only; it has
 * only the default constructor, so callers fill it through the setters.
 */
package com.peldevio.knowledgerace.model.entity;

public class Answers {

    /**
     * paperId : d0ee5f8e-18ca-47d2-bb91-84ff4c63e65f
     * examTime : 12:02:58
     * serverTime : 2016-04-14 12:01:10
     * platformType : 1
     * answers : {"A":"B","B":"C"}
     * version : 2
     */
    private String paperId;
    private String examTime;
    private String serverTime;
    /**
     * Defaults of 1 and 2 are in place from construction, so a caller that never calls
     * setPlatformType or setVersion sends those values.
     */
    private int platformType = 1;
    /**
     * Kept as one String, so any structure in the answers must already be encoded as text before
     * setAnswers.
     */
    private String answers;
    private int version = 2;


    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
