/*
 * Opens the app's LiteOrm cascade database at files/orm/cascade.db and wraps the queries the app
 * runs on the UserInfo and Paper tables. Each getInstance call opens a new wrapper, and the caller
 * owns it. Queries go through mDataBase, which destroy sets to null, so no query may follow
 * destroy.
 */
package com.peldevio.knowledgerace.database;

import android.content.Context;

import com.peldevio.knowledgerace.model.entity.Paper;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
    private DataBase mDataBase;

    private DbManager(Context context) {
        String path = context.getFilesDir().getPath();
        path = path +  "/orm/cascade.db";
        mDataBase = null;
        mDataBase = LiteOrm.newCascadeInstance(context, path);
    }

    public static DbManager getInstance(Context context) {
        // Not cached: every call constructs a new DbManager and a new LiteOrm instance for the
        // same file.
        return new DbManager(context);
    }

    public void destroy() {
        // A second call does nothing, because the field is cleared after close.
        if (mDataBase != null) {
            mDataBase.close();
            mDataBase = null;
        }
    }

    public DataBase getDataBase() {
        return mDataBase;
    }

    public ArrayList<UserInfo> queryUserInfos() {
        QueryBuilder builder = new QueryBuilder(UserInfo.class);
        // Largest loginTime first; the cast below relies on query returning an ArrayList.
        builder.appendOrderDescBy("loginTime");
        ArrayList<UserInfo> list = (ArrayList<UserInfo>) mDataBase.query(builder);
        return list;
    }

    public Paper queryPaper() {
        List<Paper> papers = mDataBase.queryAll(Paper.class);
        // Only the first stored Paper is returned, and an empty table gives null.
        if (papers != null && papers.size() >= 1) {
            return papers.get(0);
        }
        return null;

    }

    public void updatePaper(Paper paper) {
        mDataBase.update(paper);
    }

}
