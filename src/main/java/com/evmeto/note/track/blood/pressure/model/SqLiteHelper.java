/*
 * Creates the user and superUser tables when SQLiteOpenHelper first makes the database; the file
 * name and version come from the caller. The two tables share their columns, except that only user
 * has a password.
 */
package com.evmeto.note.track.blood.pressure.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqLiteHelper extends SQLiteOpenHelper {
    public SqLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate run against a database that already has these tables without
        // failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `dateOfBirth` TEXT, `mobile` TEXT, `password` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `superUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `dateOfBirth` TEXT, `mobile` TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
