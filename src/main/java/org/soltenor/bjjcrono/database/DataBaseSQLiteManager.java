/*
 * Wraps one open helper and one writable database handle. open must run before insert, rawQuery,
 * update or delete, because until then the handle is null. close closes the helper, and the DAOs
 * call it after each batch of work.
 */
package org.soltenor.bjjcrono.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseSQLiteManager {
    private DataBaseSQLiteOpenHelper dbHelper;
    private SQLiteDatabase db;
    public DataBaseSQLiteManager(Context ctx){
        dbHelper = new DataBaseSQLiteOpenHelper(ctx);
    }
    public void open(){
        db = dbHelper.getWritableDatabase();
    }

    public void close(){
        dbHelper.close();
    }

    /**
     * The long row id from SQLite is narrowed to int. SQLiteDatabase.insert returns -1 when the
     * insert fails.
     */
    public int insert(String table, String columnHack, ContentValues values){
        return (int) db.insert(table, columnHack, values);
    }

    public Cursor rawQuery(String sql, String[] args){
        return db.rawQuery(sql, args);
    }

    /**
     * The count of affected rows is discarded, so callers cannot tell whether any row matched.
     */
    public void update(String table, ContentValues values, String where, String[] args){
        db.update(table, values, where, args);
    }

    public void delete(String table, String where, String[] args){
        db.delete(table, where, args);
    }
}
