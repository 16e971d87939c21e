/* Stand-in for LiteOrm (not served): a query on one class's table, with a where clause and an order. */
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    final Class<T> cls;
    String where;
    Object[] whereArgs;
    String orderBy;

    public QueryBuilder(Class<T> cls) {
        this.cls = cls;
    }

    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        // A second call replaces the order in this stub, unlike LiteOrm, which appends the next
        // column to it.
        orderBy = column + " DESC";
        return this;
    }

    public Class<T> getQueryClass() {
        return cls;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        if (whereArgs == null) return null;
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(whereArgs[i]);
        }
        return args;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
