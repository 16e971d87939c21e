/* Stand-in for LiteOrm (not served): opens the cascade database at a path. */
package com.litesuits.orm;

import android.content.Context;

import com.litesuits.orm.db.DataBase;

public class LiteOrm {
    /**
     * The context is ignored in this stub, unlike LiteOrm, which opens its database through it.
     */
    public static DataBase newCascadeInstance(Context context, String path) {
        return DataBase.open(path);
    }
}
