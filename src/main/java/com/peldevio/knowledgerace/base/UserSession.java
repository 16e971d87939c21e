/*
 * A process-wide static holder for the signed-in user and the external-storage folder used for APK
 * files. The user stays null until setCurrentUser is called and is lost when the process ends.
 */
package com.peldevio.knowledgerace.base;

import android.os.Environment;

import com.peldevio.knowledgerace.model.entity.UserInfo;

public class UserSession {
    /** App存放外卡缓存数据地址*/
    public static final String apkDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/ExampleVendor/apk/";

    /** 用户信息  */
    public static UserInfo currentUser;

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserInfo currentUser) {
        UserSession.currentUser = currentUser;
    }
}
