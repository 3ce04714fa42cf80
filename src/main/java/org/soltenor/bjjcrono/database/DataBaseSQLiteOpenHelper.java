/*
 * Creates both tables the first time the database is opened. When the stored version is lower than
 * ConstantsDB.VERSION_DATABASE, it drops both tables and builds them again from scratch.
 */
package org.soltenor.bjjcrono.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseSQLiteOpenHelper extends SQLiteOpenHelper {

    public DataBaseSQLiteOpenHelper(Context context) {
        super(context, ConstantsDB.NAME_DATABASE, null, ConstantsDB.VERSION_DATABASE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ConstantsDB.CREATE_TABATA);
        db.execSQL(ConstantsDB.CREATE_EXERCISE_TIME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated: every stored row is lost before onCreate builds empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + ConstantsDB.TABLE_TABATA);
        db.execSQL("DROP TABLE IF EXISTS " + ConstantsDB.TABLE_EXERCISE_TIME);
        onCreate(db);
    }
}
