package com.zalrezo.gundam.tools.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalrezo.gundam.application.BaseApplication;

/**
 * The orders on a virtual machine that this device has started, with their start time, kept
 * until the server has taken the order on.
 */
public class XBYOrderInfoDao {
    private static XBYOrderInfoDao sInstance;

    private final SQLiteOpenHelper mHelper;

    private XBYOrderInfoDao() {
        mHelper = new SQLiteOpenHelper(BaseApplication.getInstance(), "xby_order.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE xby_order (order_id INTEGER PRIMARY KEY, create_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized XBYOrderInfoDao getInstance() {
        if (sInstance == null) {
            sInstance = new XBYOrderInfoDao();
        }
        return sInstance;
    }

    /** The start time of the order, stamped now if the order has none yet. */
    public synchronized long getCreateTime(long orderId) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        Cursor c = db.query("xby_order", new String[]{"create_time"}, "order_id = ?",
                new String[]{String.valueOf(orderId)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        values.put("create_time", now);
        db.insert("xby_order", null, values);
        return now;
    }

    public synchronized void deleteById(long orderId) {
        mHelper.getWritableDatabase().delete("xby_order", "order_id = ?", new String[]{String.valueOf(orderId)});
    }
}
