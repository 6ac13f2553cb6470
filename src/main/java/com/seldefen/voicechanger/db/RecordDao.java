/*
 * Data access for recording rows in the detail table. One shared instance opens a writable
 * database when it is first created and keeps it for every later query, insert and delete. Rows
 * are found by file path, and deleted by path together with record time.
 */
package com.seldefen.voicechanger.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 录音Dao类
 */
public class RecordDao {
    private DatabaseHelper helper;
    /**
     * Created lazily by getInstance; only the Context of the first call is used.
     */
    private static RecordDao instance = null;
    private SQLiteDatabase db;

    /**
     * 拿到数据库操作对象对象
     * 获得对象时同时保存数据库操作对象
     */
    private RecordDao(Context context) {
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * 获取实例
     */
    public static RecordDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDao(context);
        }
        return instance;
    }

    public RecordItem findByPath(String path){
        // When no row matches, this empty item is returned as it is, with id 0 and null strings,
        // rather than null.
        RecordItem item = new RecordItem();
        Cursor cursor = db.rawQuery("SELECT * FROM detail WHERE path=?",
                new String[]{path});
        // When several rows share the path, each one overwrites the item, so the last row read
        // wins.
        while (cursor.moveToNext()) {
            item.id = cursor.getInt(cursor.getColumnIndex("_id"));
            item.recordTime=cursor.getString(cursor.getColumnIndex("record_time"));
            item.path=cursor.getString(cursor.getColumnIndex("path"));
            item.playTime=cursor.getInt(cursor.getColumnIndex("play_time"));
            item.rate=cursor.getFloat(cursor.getColumnIndex("rate"));
            item.tempo=cursor.getFloat(cursor.getColumnIndex("tempo"));
            item.pitch=cursor.getFloat(cursor.getColumnIndex("pitch"));
            item.resId=cursor.getInt(cursor.getColumnIndex("resId"));
            item.haveListen=cursor.getInt(cursor.getColumnIndex("have_listen"));
        }
        cursor.close();
        return item;
    }

    public void insert(RecordItem item){
        // begin transaction
        db.beginTransaction();
        try {
            // Values follow the table's column order after _id, so adding or reordering columns
            // means changing this list too.
            db.execSQL("INSERT INTO detail VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{item.recordTime, item.path, item.playTime,
                            item.rate, item.tempo, item.pitch, item.resId,
                            item.haveListen});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(RecordItem item) {
        Cursor cursor = db.rawQuery("DELETE FROM detail WHERE record_time=? AND path=?",
                new String[]{item.recordTime, item.path});
        // With rawQuery the statement runs when the cursor is stepped, so this empty loop is what
        // performs the delete.
        while (cursor.moveToNext()) {

        }
        cursor.close();
    }

    public boolean existsByPath(String path) {
        Cursor cursor = db.rawQuery("SELECT * FROM detail WHERE path=?",
                new String[]{path});
        // True as soon as one matching row exists; the cursor is closed before the result is
        // returned.
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }
}
