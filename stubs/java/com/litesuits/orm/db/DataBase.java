/*
 * Stand-in for LiteOrm's cascade database (not served), over Android's SQLite. A class's table is
 * named by @Table and holds its fields but @Ignore ones; the @PrimaryKey AUTO_INCREMENT key is
 * written back after an insert. A @Mapping OneToMany list is kept in a relation table
 * (owner key, item key) and is inserted, updated and loaded, in its order, with its owner.
 */
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBase {
    private static final Map<String, DataBase> OPEN = new HashMap<>();
    private final SQLiteDatabase db;

    private DataBase(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DataBase open(String path) {
        DataBase dataBase = OPEN.get(path);
        if (dataBase == null || !dataBase.db.isOpen()) {
            new File(path).getParentFile().mkdirs();
            dataBase = new DataBase(SQLiteDatabase.openOrCreateDatabase(path, null));
            OPEN.put(path, dataBase);
        }
        return dataBase;
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> cls = builder.getQueryClass();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table(cls));
        if (builder.getWhere() != null) sql.append(" WHERE ").append(builder.getWhere());
        if (builder.getOrderBy() != null) sql.append(" ORDER BY ").append(builder.getOrderBy());
        return load(cls, sql.toString(), builder.getWhereArgs());
    }

    public <T> ArrayList<T> queryAll(Class<T> cls) {
        return query(new QueryBuilder<>(cls));
    }

    /** Inserts the object, or replaces the row with its key. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    public int update(Object entity) {
        Field key = key(entity.getClass());
        int count = db.update(table(entity.getClass()), values(entity), quote(key.getName()) + "=?",
                new String[]{String.valueOf(get(key, entity))});
        writeMappings(entity);
        return count;
    }

    public int delete(Object entity) {
        Field key = key(entity.getClass());
        return db.delete(table(entity.getClass()), quote(key.getName()) + "=?",
                new String[]{String.valueOf(get(key, entity))});
    }

    public void dropTable(Object entity) {
        String table = entity.getClass().getAnnotation(Table.class).value();
        for (Field field : fields(entity.getClass(), true)) {
            db.execSQL("DROP TABLE IF EXISTS " + relation(table, itemClass(field)));
        }
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    public void close() {
        db.close();
    }

    private long write(Object entity, int conflict) {
        Field key = key(entity.getClass());
        long id = db.insertWithOnConflict(table(entity.getClass()), null, values(entity), conflict);
        if (((Number) get(key, entity)).longValue() == 0) set(key, entity, id);
        writeMappings(entity);
        return id;
    }

    private void writeMappings(Object owner) {
        Object ownerKey = get(key(owner.getClass()), owner);
        for (Field field : fields(owner.getClass(), true)) {
            String relation = relation(table(owner.getClass()), itemClass(field));
            db.delete(relation, "key1=?", new String[]{String.valueOf(ownerKey)});
            List<?> items = (List<?>) get(field, owner);
            if (items == null) continue;
            for (Object item : items) {
                save(item);
                ContentValues pair = new ContentValues();
                pair.put("key1", String.valueOf(ownerKey));
                pair.put("key2", String.valueOf(get(key(item.getClass()), item)));
                db.insert(relation, null, pair);
            }
        }
    }

    private <T> ArrayList<T> load(Class<T> cls, String sql, String[] args) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T entity = cls.getDeclaredConstructor().newInstance();
                for (Field field : fields(cls, false)) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) set(field, entity, read(cursor, column, field.getType()));
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (T owner : list) {
            for (Field field : fields(cls, true)) {
                Class<?> item = itemClass(field);
                String itemTable = table(item);
                String itemKey = quote(key(item).getName());
                set(field, owner, load(item, "SELECT " + itemTable + ".* FROM " + itemTable + " JOIN "
                        + relation(table(cls), item) + " r ON " + itemTable + "." + itemKey + "=r.key2 WHERE r.key1=? ORDER BY r.rowid",
                        new String[]{String.valueOf(get(key(cls), owner))}));
            }
        }
        return list;
    }

    /** The table of the class, created when it is first used. */
    private String table(Class<?> cls) {
        // A class without @Table fails here with a NullPointerException, unlike LiteOrm, which
        // names the table after the class.
        String table = cls.getAnnotation(Table.class).value();
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(cls, false)) {
            if (columns.length() > 0) columns.append(", ");
            columns.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class)) columns.append(" PRIMARY KEY AUTOINCREMENT");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        for (Field field : fields(cls, true)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + relation(table, itemClass(field)) + " (key1 INTEGER, key2 INTEGER)");
        }
        return table;
    }

    private static String relation(String table, Class<?> item) {
        return table + "_" + item.getAnnotation(Table.class).value();
    }

    private static Class<?> itemClass(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    /** The stored columns, or with mappings set the OneToMany lists. */
    private static List<Field> fields(Class<?> cls, boolean mappings) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class) || field.isSynthetic()) continue;
            if (field.isAnnotationPresent(Mapping.class) == mappings) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field key(Class<?> cls) {
        for (Field field : fields(cls, false)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        throw new IllegalArgumentException(cls + " has no @PrimaryKey");
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : fields(entity.getClass(), false)) {
            Object value = get(field, entity);
            if (field.isAnnotationPresent(PrimaryKey.class) && ((Number) value).longValue() == 0) continue;
            // Every number is stored as a long in this stub, so a float or double field loses its
            // fraction, unlike LiteOrm, which stores such fields as REAL.
            if (value == null) values.putNull(field.getName());
            else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
            else if (value instanceof Number) values.put(field.getName(), ((Number) value).longValue());
            else values.put(field.getName(), value.toString());
        }
        return values;
    }

    /**
     * Any field other than int, long, boolean or their boxes is read back as a string in this
     * stub, so setting a float, double or byte array field throws, unlike LiteOrm, which reads
     * those types.
     */
    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(column);
        if (type == long.class || type == Long.class) return cursor.getLong(column);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(column) != 0;
        return cursor.getString(column);
    }

    private static String sqlType(Class<?> type) {
        return type == String.class ? "TEXT" : "INTEGER";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
