/*
 * Copies a database from assets to the app's database path if no file is there yet. It then opens
 * that file read-write and returns it through getDatabase.
 */
package com.elravia.DatabaseHelper.AccessDatabaseFromAssets;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships in assets/, copying it to the app's database folder the first time.
 */
public class SqliteAssetsHelper {
    private SQLiteDatabase mDatabase;

    public SqliteAssetsHelper(Context context, String name) {
        File file = context.getDatabasePath(name);
        // An existing file is used as it is, so a changed asset never replaces it.
        if (!file.exists()) {
            // On first run the database folder may not exist yet.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((read = in.read(buffer)) > 0)
                    out.write(buffer, 0, read);
            } catch (IOException e) {
                // The partly written file is removed so the next attempt copies again rather than
                // opening it.
                file.delete();
                // The error is rethrown unchecked, so a failed copy ends construction with no open
                // database.
                throw new IllegalStateException("Cannot copy the database " + name, e);
            }
        }
        mDatabase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }
}
