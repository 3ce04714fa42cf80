/*
 * Stores and reads exercise-time rows that belong to a tabata, keyed by the tabata id in the
 * item-id column. Each method uses the shared DataBaseSQLiteManager and catches its own
 * exceptions. It logs them and returns a fallback (-1, an empty list, or nothing), so callers get
 * no exception from these methods.
 */
package org.soltenor.bjjcrono.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.soltenor.bjjcrono.database.ConstantsDB;
import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.utils.log.Logger;

public class ExerciseTimeSQLite {

    private DataBaseSQLiteManager dbManager;
    private String TAG = "ExerciseTimeSQLite";
    private String tableName = ConstantsDB.TABLE_EXERCISE_TIME;

    public ExerciseTimeSQLite(DataBaseSQLiteManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * <h2>Create</h2>
     * <p>
     * <b>Method Description: </b>Method to create the data in Data Base
     *
     * @param exercisetime
     */
    public int create(ExerciseTime exercisetime, Integer tabataId) {
        try {
            ContentValues values = new ContentValues();
            values.put(ConstantsDB.COLUMN_ITEM_ID, tabataId);
            values.put(ConstantsDB.COLUMN_TIME, exercisetime.getTime());
            values.put(ConstantsDB.COLUMN_STATUS, exercisetime.getStatus());
            // The result of dbManager.insert is passed through as it is; the -1 below marks only a
            // thrown exception.
            return dbManager.insert(tableName, null, values);
        } catch (Exception e) {
            Logger.Error(TAG, "Error in create: " + e.getMessage());
        }
        return -1;
    }

    public ArrayList<ExerciseTime> consult(Integer id) {
        Cursor c = null;
        ArrayList<ExerciseTime> times = new ArrayList<>();
        try {
            // The id is written straight into the SQL text, and a null id gives "= null", which
            // matches no row, so the list comes back empty. Descending id order puts the row with
            // the largest id first.
            String sql = "SELECT * FROM " + tableName + " WHERE " + ConstantsDB.COLUMN_ITEM_ID + " =  " + id
                    + " ORDER BY " + ConstantsDB.COLUMN_ID + " DESC";
            c = dbManager.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    ExerciseTime exercisetime = new ExerciseTime();
                    exercisetime.setTime(c.getLong(c.getColumnIndex(ConstantsDB.COLUMN_TIME)));
                    exercisetime.setStatus(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_STATUS)));
                    times.add(exercisetime);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Logger.Error(TAG, "Error in consult: " + e.getMessage());
            e.printStackTrace();
        }

        // Closing after the try releases the cursor both on success and after a caught exception.
        if (c != null)
            c.close();
        return times;
    }


    public void deleteAll() {
        try {
            // The condition id >= 0 with argument "0" removes every row whose id is zero or more,
            // across all tabatas, not just one.
            String where = ConstantsDB.COLUMN_ID + " >= ?";
            String[] valueToBlock = {"0"};
            dbManager.delete(tableName, where, valueToBlock);
        } catch (Exception e) {
            Logger.Error(TAG, "Error in deleteAll: " + e.getMessage());
        }
    }

    public void deleteAll(Integer tabataId) {
        try {
            // Removes only the rows whose item id equals the given tabata id.
            String where = ConstantsDB.COLUMN_ITEM_ID + " = ?";
            String[] valueToBlock = {tabataId + ""};
            dbManager.delete(tableName, where, valueToBlock);
        } catch (Exception e) {
            Logger.Error(TAG, "Error in deleteAll: " + e.getMessage());
        }
    }

}
