/*
 * Opens or creates the app's SQLite database and defines the single detail table that RecordDao
 * reads and writes.
 */
package com.seldefen.voicechanger.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "VoiceChanger.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: RecordDao.insert fills the columns by position, passing null for
        // _id so that AUTOINCREMENT assigns it.
        db.execSQL("CREATE TABLE IF NOT EXISTS detail(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "record_time VARCHAR,path VARCHAR,play_time INTEGER,"
                + "rate float,tempo float,pitch float,resId INTEGER,have_listen INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
