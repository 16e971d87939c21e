/*
 * Holds one reply message tied to a paper and a question, with a check for whether the identifying
 * fields are filled.
 */
package com.peldevio.knowledgerace.model.entity;

import android.text.TextUtils;

public class Reply {
    private String userId;
    private String userName;
    private String quesId;
    private String message;
    private String paperId;
    private int quesIndex;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getQuesIndex() {
        return quesIndex;
    }

    public void setQuesIndex(int quesIndex) {
        this.quesIndex = quesIndex;
    }

    /**
     * True only when quesId, userId and userName are all non-empty. TextUtils.isEmpty counts both
     * null and "" as empty, and message, paperId and quesIndex are not checked. For example, a
     * userName of "" with the other two set gives false.
     */
    public boolean isWebFill() {
        boolean hasQuesId = (!TextUtils.isEmpty(this.quesId));
        boolean hasUserId = (!TextUtils.isEmpty(this.userId));
        boolean hasUserName = (!TextUtils.isEmpty(this.userName));
        return hasQuesId && hasUserId && hasUserName;
    }
}
