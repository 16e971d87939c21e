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

    public String getInfo() {
        return info;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public static class UpdateInfo {
        private int androidVersion;
        private int apkVersion;
        private String apkVersionName;
        private String url;

        public int getAndroidVersion() {
            return androidVersion;
        }

        public int getApkVersion() {
            return apkVersion;
        }

        public String getApkVersionName() {
            return apkVersionName;
        }

        public String getUrl() {
            return url;
        }
    }
}
