/*
 * Sign-in body: adds account and password to the shared request fields, both as plain strings that
 * this class never checks.
 */
package com.peldevio.knowledgerace.model.request;

public class UserRequest extends BaseRequest {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
