/*
 * The envelope shared by every server reply: subclasses add their own data field, while code, info
 * and updateInfo come with each one. A caller reads code first to decide which of data, info and
 * updateInfo applies. updateInfo stays null unless the reply carries it.
 */
package com.peldevio.knowledgerace.model.result;

/**
 * code: 0 success, 1 failure with info, 2 session ended, 100 update required with updateInfo.
 */
public class BaseResult {
    private int code;
    private String info;
    private UpdateInfo updateInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * Static, so it can be built without an enclosing BaseResult instance, which reflection-based
     * JSON mapping needs. It keeps the app version both as a number and as a display name, beside
     * the download url.
     */
    public static class UpdateInfo {
        private int androidVersion;
        private int apkVersion;
        private String apkVersionName;
        private String url;

        public int getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(int androidVersion) {
            this.androidVersion = androidVersion;
        }

        public int getApkVersion() {
            return apkVersion;
        }

        public void setApkVersion(int apkVersion) {
            this.apkVersion = apkVersion;
        }

        public String getApkVersionName() {
            return apkVersionName;
        }

        public void setApkVersionName(String apkVersionName) {
            this.apkVersionName = apkVersionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
