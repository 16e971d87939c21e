/*
 * LiteOrm maps this bean to the UserInfo table, one row per stored account. The ORM assigns the
 * row key _id, which is separate from the server's id string. The other fields hold the server's
 * account data together with the local remember and login flags. isLogin and loginTime have
 * setters but no getters, so callers only ever write them through this class.
 */
package com.peldevio.knowledgerace.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * A signed-in account as the server sends it, stored with the login state the app keeps for it.
 */
@Table("UserInfo")
public class UserInfo {

    /**
     * AUTO_INCREMENT leaves the numbering to the ORM; with no setter, _id keeps the long default 0
     * until the ORM fills it.
     */
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    private long _id;
    /**
     * The server's own account id, a string kept apart from the local row key.
     */
    private String id;
    private String userAccount;
    private String userName;
    private String companyName;
    private String tokenId;
    private boolean bind;
    private String password;
    /**
     * 1 when the password is remembered, else 0.
     */
    private int isRememberPw;
    /**
     * 1 for the account signed in last, else 0.
     */
    private int isLogin;
    private String loginTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsRememberPw() {
        return isRememberPw;
    }

    public void setIsRememberPw(int isRememberPw) {
        this.isRememberPw = isRememberPw;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
