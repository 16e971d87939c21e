/*
 * Superclass of the request bodies, so the identity fields for device, version, platform, account
 * and token travel in the same object as each request's own payload. Subclasses add only that
 * payload, as SendAnswersRequest and UserRequest do.
 */
package com.peldevio.knowledgerace.model.request;

/**
 * Fields every request carries; ApiClient fills them before sending.
 */
public class BaseRequest {
    private String business;
    private String deviceId;
    /**
     * version and platformType default to 0 when never set, which cannot be told apart from a real
     * 0.
     */
    private int version;
    private int platformType;
    private String userAccount;
    private String tokenId;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
