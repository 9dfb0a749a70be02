/*
 * Keeps a table of saved pictures in history.db and opens a new connection for each call, closing
 * it before returning. saveBtimap inserts a row to get its id, writes the PNG under a name made
 * from the time and that id, then stores the path. searchAllByType reads the rows of one type, and
 * delByPath removes the row and then the file.
 */
package com.cyvidor.xycscreencut.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.cyvidor.xycscreencut.AD.MyApp;
import com.cyvidor.xycscreencut.Util.ImgUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved pictures: PNG files in the app's files/img folder (the folder the FileProvider
 * serves), listed in a SQLite table.
 */
public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil mInstance = new HistoryBeanSqlUtil();

    public static HistoryBeanSqlUtil getInstance() {
        return mInstance;
    }

    /**
     * Each call builds a new helper; the first open on a device creates the table through
     * DbHelper.onCreate.
     */
    private SQLiteDatabase getDb() {
        return new DbHelper(MyApp.getContext()).getWritableDatabase();
    }

    public void saveBtimap(Bitmap bitmap, String type) {
        long time = System.currentTimeMillis();
        File dir = new File(MyApp.getContext().getFilesDir(), "img");
        dir.mkdirs();
        SQLiteDatabase db = getDb();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("time", time);
        // The row goes in without a path so that its id exists to name the file; for example, time
        // 1000 and id 7 give 1000_7.png, and the update below fills in the path.
        long id = db.insert("history", null, values);
        // The row id keeps two saves in the same millisecond apart.
        File file = new File(dir, time + "_" + id + ".png");
        ImgUtil.saveBitmpToFile(bitmap, file);
        values.put("imgPath", file.getAbsolutePath());
        // values still holds type and time, so these are written again with the same values along
        // with the new path.
        db.update("history", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Newest first, the later save first at equal times, so every call gives the same order.
     */
    public List<HistoryBean> searchAllByType(String type) {
        SQLiteDatabase db = getDb();
        Cursor cursor = db.query("history", new String[]{"imgPath", "type", "time"}, "type = ?",
                new String[]{type}, null, null, "time DESC, id DESC");
        List<HistoryBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            list.add(new HistoryBean(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
        }
        cursor.close();
        db.close();
        return list;
    }

    public void delByPath(String path) {
        SQLiteDatabase db = getDb();
        // Rows are matched on the full stored path, so the caller must pass the path exactly as
        // getImgPath returns it.
        db.delete("history", "imgPath = ?", new String[]{path});
        db.close();
        // The file is removed after the row, using the same path.
        new File(path).delete();
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            // Version 1 with an empty onUpgrade: the table is created once and never altered.
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, imgPath TEXT, type TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
