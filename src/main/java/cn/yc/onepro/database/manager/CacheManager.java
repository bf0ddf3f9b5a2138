package cn.yc.onepro.database.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地缓存：应用数据库中的键值表（闪屏数据、服务地址、省市区数据等）
 */
public class CacheManager {

    private static final String DB_NAME = "onepro.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE = "cache";
    private static final String COLUMN_KEY = "cache_key";
    private static final String COLUMN_VALUE = "cache_value";

    private static DbHelper sHelper;
    private static Context sHelperContext;

    private final DbHelper mHelper;

    public CacheManager(Context context) {
        mHelper = getHelper(context);
    }

    /**
     * One helper per application, so the many CacheManager instances share one connection.
     */
    private static synchronized DbHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        if (sHelper == null || sHelperContext != app) {
            sHelper = new DbHelper(app);
            sHelperContext = app;
        }
        return sHelper;
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public String query(String key) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{COLUMN_VALUE}, COLUMN_KEY + " = ?",
                new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The value stored under key, or "" when there is none.
     */
    public String queryValue(String key) {
        String value = query(key);
        return value == null ? "" : value;
    }

    /**
     * Adds key; an existing key keeps its old value.
     */
    public void save(String key, String value) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.insertWithOnConflict(TABLE, null, values(key, value), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Adds key or replaces its value.
     */
    public void saveOrUpdate(String key, String value) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.insertWithOnConflict(TABLE, null, values(key, value), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String key) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.delete(TABLE, COLUMN_KEY + " = ?", new String[]{key});
    }

    private static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        return values;
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, "
                    + COLUMN_VALUE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
