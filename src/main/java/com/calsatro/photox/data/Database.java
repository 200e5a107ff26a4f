/*
 * Installs and queries a quotes SQLite database. create copies the file at
 * StaticPath.QUOTE_DATABASE_PATH, decoded block by block, into the app's databases folder under
 * the name sqlfile[id] when that file does not exist yet. row and getDataCount open that file into
 * one static handle shared by all callers and read the quotesmain table; the handle stays open
 * across calls until close().
 */
package com.calsatro.photox.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calsatro.photox.utils.StaticPath;
import com.calsatro.code.Code;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Database {
    /**
     * File names indexed by the id argument; only index 0 exists, so any other id throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] sqlfile = new String[]{"quotes-en",};
    private static SQLiteDatabase database = null;

    public static void create(Context context,int id) {
        File file = context.getDatabasePath(sqlfile[id]);
        // An existing file is never replaced, so the copy happens at most once per installed file.
        if (!file.exists()) {
            copyDatabase(context,id);
        }
    }

    private static void copyDatabase(Context context,int id) {
        InputStream myInput;
        try {
            // The source is the file at StaticPath.QUOTE_DATABASE_PATH, decoded while it is copied.
            myInput = new FileInputStream(StaticPath.QUOTE_DATABASE_PATH);

            // Tao thu muc
            File file = new File(context.getApplicationInfo().dataDir + "/databases/");
            if (!file.exists()) {
                file.mkdir();
            }

            OutputStream myOutput = new FileOutputStream(context.getApplicationInfo().dataDir + "/databases/" + sqlfile[id]);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1) {
                // Only the first length bytes of each decoded block are written.
                myOutput.write(Code.decodeByteArray(buffer,0x71), 0, length);

            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            // Failures are only logged and never reach the caller.
            Log.e("Error", e.toString());
        }
    }

    public static Cursor row(Context context,int id, int rowId) {
        // The shared handle is opened once and kept until close().
        if (database == null || !database.isOpen()) database = context.openOrCreateDatabase(sqlfile[id], Context.MODE_PRIVATE, null);
        // The caller owns the returned cursor and must close it.
        return database.rawQuery("select * from quotesmain where rowid='" + rowId + "'", null);
    }

    public static int getDataCount(Context context,int id) {
        if (database == null || !database.isOpen()) database = context.openOrCreateDatabase(sqlfile[id], Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("select * from quotesmain", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    public static void close() {
        // database is null until row or getDataCount has opened it, so call this only after one of
        // them.
        database.close();
    }
}
