/*
 * Sets up the first screen's account rows in the local SQLite database mednt.db. At creation a
 * worker thread makes sure a fixed user row exists in the user table. It inserts that row when no
 * row shares its mobile or password, and shows a sign-up alert when the first match belongs to
 * someone else. Tapping Continue starts another worker thread that looks the row up by password,
 * copies its profile fields into superUser and opens the home activity.
 */
package com.evmeto.note.track.blood.pressure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evmeto.note.track.blood.pressure.model.SqLiteHelper;
import com.evmeto.note.track.blood.pressure.model.UiToolkitManager;
import com.pulse.note.track.blood.pressure.R;

public class WelcomeScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_welcome_screen);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        UiToolkitManager.setStatusBarAndNavigationBarColor(
                WelcomeScreenActivity.this,
                R.color.primary_color_white,
                R.color.primary_color_white
        );

        Button buttonContinue = findViewById(R.id.welcomeScreenButtonContinue);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the same file name and schema version 3 as the startup insert below, so
                    // both threads work on one database.
                    SqLiteHelper sqLiteHelper = new SqLiteHelper(WelcomeScreenActivity.this, "mednt.db", null, 3);
                    Thread loginThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String[] selectionArgs = new String[1];
                            selectionArgs[0] = "123456789";
                            // The limit of "1" caps the result at one row, so the count checked
                            // next is either 0 or 1.
                            Cursor mednoteCursor = sqLiteHelper.getReadableDatabase().query("user", null, "`password`=?", selectionArgs, null, null, null, "1");
                            // With no matching row, nothing happens and the screen stays open. A
                            // tap therefore depends on the startup thread having already inserted
                            // the row.
                            if (mednoteCursor.getCount() == 1) {
                                mednoteCursor.moveToNext();
                                SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();
                                ContentValues contentValues = new ContentValues();
                                // Columns are read by position: index 0 is skipped and indices 1
                                // to 5 go to firstName through mobile. The user table's column
                                // order must match this mapping.
                                contentValues.put("firstName", mednoteCursor.getString(1));
                                contentValues.put("lastName", mednoteCursor.getString(2));
                                contentValues.put("gender", mednoteCursor.getString(3));
                                contentValues.put("dateOfBirth", mednoteCursor.getString(4));
                                contentValues.put("mobile", mednoteCursor.getString(5));
                                // Each successful tap inserts one more superUser row. Nothing here
                                // checks for an existing row first.
                                sqLiteDatabase.insert("superUser", null, contentValues);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UiToolkitManager.ActivityManager.navigateToActivity(
                                                WelcomeScreenActivity.this,
                                                UiToolkitManager.ActivityManager.getHomeActivity()
                                        );
                                    }
                                });
                            }
                        }
                    });
                    loginThread.start();
                } catch (Exception e) {
                    Log.i("MediNoteLog", "Error");
                }
            }
        });

        try {
            SqLiteHelper sqLiteHelper = new SqLiteHelper(WelcomeScreenActivity.this, "mednt.db", null, 3);
            Thread insertDefaultUserThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The same value fills both placeholders, so one query finds a row matching on
                    // either mobile or password.
                    String[] selectionArgs = new String[2];
                    selectionArgs[0] = "123456789";
                    selectionArgs[1] = "123456789";
                    Cursor mednoteCursor = sqLiteHelper.getReadableDatabase().query("user", null, "`mobile`=? OR `password`=?", selectionArgs, null, null, null);
                    // With no match, the fixed user row is inserted. Its mobile and password equal
                    // the query values, so later starts find it and skip this branch.
                    if (mednoteCursor.getCount() == 0) {
                        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("firstName", "default usr");
                        contentValues.put("lastName", "default usr");
                        contentValues.put("gender", "male");
                        contentValues.put("dateOfBirth", "1990-01-01");
                        contentValues.put("mobile", "123456789");
                        contentValues.put("password", "123456789");
                        sqLiteDatabase.insert("user", null, contentValues);
                    } else if (mednoteCursor.moveToFirst() && !"default usr".equals(mednoteCursor.getString(1))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UiToolkitManager.showAlertDialog(
                                        WelcomeScreenActivity.this,
                                        "SignUp",
                                        "User already registered using this mobile or password"
                                );
                            }
                        });
                    }
                }
            });
            insertDefaultUserThread.start();
        } catch (Exception e) {
            Log.i("MediNoteLog", "Error");
        }
    }
}
