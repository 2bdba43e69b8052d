package com.zalrezo.gundam.tools.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;

/** Keeps the last notice seen of each game topic, one row per topic. */
public class TopicBulletinInfoDao {
    private static final String TABLE = "topic_bulletin";
    private static TopicBulletinInfoDao instance;
    private final SQLiteOpenHelper mHelper;

    private TopicBulletinInfoDao(Context context) {
        mHelper = new SQLiteOpenHelper(context, "topic_bulletin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (TopicID INTEGER PRIMARY KEY, ID INTEGER, BulletinTitle TEXT,"
                        + " BulletinImg TEXT, ExecCommand TEXT, ExecArgs TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized TopicBulletinInfoDao getInstance() {
        if (instance == null) {
            instance = new TopicBulletinInfoDao(BaseApplication.getInstance());
        }
        return instance;
    }

    /** The notice kept for the topic, or null. */
    public TopicBulletinInfo query(long topicId) {
        Cursor c = mHelper.getReadableDatabase().query(TABLE, null, "TopicID = ?",
                new String[]{String.valueOf(topicId)}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            TopicBulletinInfo info = new TopicBulletinInfo();
            info.TopicID = c.getLong(c.getColumnIndexOrThrow("TopicID"));
            info.ID = c.getLong(c.getColumnIndexOrThrow("ID"));
            info.BulletinTitle = c.getString(c.getColumnIndexOrThrow("BulletinTitle"));
            info.BulletinImg = c.getString(c.getColumnIndexOrThrow("BulletinImg"));
            info.ExecCommand = c.getString(c.getColumnIndexOrThrow("ExecCommand"));
            info.ExecArgs = c.getString(c.getColumnIndexOrThrow("ExecArgs"));
            return info;
        } finally {
            c.close();
        }
    }

    /** Keeps info as its topic's notice, in place of the one kept before. */
    public void insertOrUpdate(TopicBulletinInfo info) {
        ContentValues values = new ContentValues();
        values.put("TopicID", info.TopicID);
        values.put("ID", info.ID);
        values.put("BulletinTitle", info.BulletinTitle);
        values.put("BulletinImg", info.BulletinImg);
        values.put("ExecCommand", info.ExecCommand);
        values.put("ExecArgs", info.ExecArgs);
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
