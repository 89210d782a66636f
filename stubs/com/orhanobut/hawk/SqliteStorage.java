// Stand-in for Hawk's SQLite storage (com.orhanobut.hawk, 1.x API): one table of key -> text.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteStorage extends SQLiteOpenHelper {

    private static final String TABLE = "hawk";

    SqliteStorage(Context context) {
        super(context, "hawk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    synchronized String get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "key=?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    synchronized boolean remove(String key) {
        getWritableDatabase().delete(TABLE, "key=?", new String[]{key});
        return true;
    }
}
