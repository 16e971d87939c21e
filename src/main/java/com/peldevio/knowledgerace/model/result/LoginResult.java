/*
 * Sign-in reply: the shared code and info, plus the account as a UserInfo in data.
 */
package com.peldevio.knowledgerace.model.result;

import com.peldevio.knowledgerace.model.entity.UserInfo;

public class LoginResult extends BaseResult {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
