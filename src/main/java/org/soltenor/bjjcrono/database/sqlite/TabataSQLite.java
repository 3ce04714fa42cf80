/*
 * Persists tabata sessions and reads them back together with their exercise times. create writes
 * the full row with the current time as its start, and update later rewrites only the progress
 * columns (rounds done and the work flag). Both consult methods rebuild Tabata objects and fill
 * each one's times through ExerciseTimeDAO, and getLast is built on the list query. All methods
 * log and swallow exceptions instead of throwing.
 */
package org.soltenor.bjjcrono.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;

import org.soltenor.bjjcrono.database.ConstantsDB;
import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.database.dao.ExerciseTimeDAO;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.utils.log.Logger;

public class TabataSQLite {

    private DataBaseSQLiteManager dbManager;
    private String TAG = "TabataSQLite";
    private String tableName = ConstantsDB.TABLE_TABATA;

    public TabataSQLite(DataBaseSQLiteManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * <h2>Create</h2>
     * <p>
     * <b>Method Description: </b>Method to create the data in Data Base
     *
     * @param tabata
     */
    public boolean create(Tabata tabata) {
        try {
            ContentValues values = new ContentValues();
            values.put(ConstantsDB.COLUMN_ID, tabata.getId());
            // The start time is taken from the clock at insert time, not from the tabata object,
            // and neither read method here loads it back.
            values.put(ConstantsDB.COLUMN_TIME_START, Calendar.getInstance().getTimeInMillis());
            values.put(ConstantsDB.COLUMN_WORK_MINUTES, tabata.getMinutesWork());
            values.put(ConstantsDB.COLUMN_WORK_SECONDS, tabata.getSecondsWork());
            values.put(ConstantsDB.COLUMN_REST_MINUTES, tabata.getMinutesRest());
            values.put(ConstantsDB.COLUMN_REST_SECONDS, tabata.getSecondsRest());
            values.put(ConstantsDB.COLUMN_ROUNDS_DONE, tabata.getRoundsDone());
            // The boolean is stored as 1 or 0, and the read methods treat only 1 as true.
            values.put(ConstantsDB.COLUMN_IS_WORK, tabata.isWork() ? 1 : 0);
            dbManager.insert(tableName, null, values);
            // true is returned once insert returns without throwing; the value that insert returns
            // is not checked.
            return true;
        } catch (Exception e) {
            Logger.Error(TAG, "Error in create: " + e.getMessage());
        }

        return false;
    }

    public void update(Tabata tabata) {
        try {
            ContentValues values = new ContentValues();
            // Only progress fields change; the work and rest durations stay as they were first
            // created. A null id throws at toString, which is caught and logged, so nothing is
            // updated.
            values.put(ConstantsDB.COLUMN_ROUNDS_DONE, tabata.getRoundsDone());
            values.put(ConstantsDB.COLUMN_IS_WORK, tabata.isWork() ? 1 : 0);
            String where = ConstantsDB.COLUMN_ID + " = ?";
            String[] valueToBlock = {tabata.getId().toString()};
            dbManager.update(tableName, values, where, valueToBlock);
        } catch (Exception e) {
            Logger.Error(TAG, "Error in update: " + e.getMessage());
        }
    }

    public ArrayList<Tabata> consult() {
        Cursor c = null;
        ArrayList<Tabata> tabatas = new ArrayList<>();
        try {
            // Descending id order makes index 0 the tabata with the largest id, which getLast
            // relies on.
            String sql = "SELECT * FROM " + tableName + " ORDER BY " + ConstantsDB.COLUMN_ID + " DESC";
            c = dbManager.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    Tabata tabata = new Tabata();
                    tabata.setId(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_ID)));
                    tabata.setMinutesWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_WORK_MINUTES)));
                    tabata.setSecondsWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_WORK_SECONDS)));
                    tabata.setMinutesRest(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_REST_MINUTES)));
                    tabata.setSecondsRest(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_REST_SECONDS)));
                    tabata.setRoundsDone(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_ROUNDS_DONE)));
                    tabata.setWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_IS_WORK)) == 1);
                    // Each row runs a further query for its times on the same dbManager while this
                    // cursor is still open. Loading n tabatas therefore costs n+1 queries.
                    tabata.setTimes(ExerciseTimeDAO.Consult(dbManager, tabata.getId()));
                    tabatas.add(tabata);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            Logger.Error(TAG, "Error in consult: " + e.getMessage());
            e.printStackTrace();
        }

        if (c != null)
            c.close();
        return tabatas;
    }


    public Tabata consult(Integer tabataId) {
        Cursor c = null;
        // Stays null when no row has this id or when the query fails, so callers must check for
        // null.
        Tabata tabata = null;
        try {
            // The id is matched exactly, and only the first returned row is read; the ORDER BY
            // decides which row that is only if several rows share the id.
            String sql = "SELECT * FROM " + tableName + " WHERE " + ConstantsDB.COLUMN_ID + " = " + tabataId + " ORDER BY " + ConstantsDB.COLUMN_ID + " DESC";
            c = dbManager.rawQuery(sql, null);
            if (c.moveToFirst()) {
                tabata = new Tabata();
                tabata.setId(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_ID)));
                tabata.setMinutesWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_WORK_MINUTES)));
                tabata.setSecondsWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_WORK_SECONDS)));
                tabata.setMinutesRest(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_REST_MINUTES)));
                tabata.setSecondsRest(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_REST_SECONDS)));
                tabata.setRoundsDone(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_ROUNDS_DONE)));
                tabata.setWork(c.getInt(c.getColumnIndex(ConstantsDB.COLUMN_IS_WORK)) == 1);
                tabata.setTimes(ExerciseTimeDAO.Consult(dbManager, tabata.getId()));
            }
        } catch (Exception e) {
            Logger.Error(TAG, "Error in exists: " + e.getMessage());
            e.printStackTrace();
        }

        if (c != null)
            c.close();
        return tabata;
    }

    public Tabata getLast() {
        // Loads every tabata with all its times just to return one; an empty table gives null.
        ArrayList<Tabata> tabatas = consult();
        if (tabatas != null && !tabatas.isEmpty())
            return tabatas.get(0);
        else
            return null;
    }


    public void delete(Integer id) {
        try {
            String where = ConstantsDB.COLUMN_ID + " = ?";
            String[] valueToBlock = {id + ""};
            // Deletes only the tabata row. Exercise-time rows stored under the same id are not
            // removed by this method; ExerciseTimeSQLite.deleteAll(Integer) removes those.
            dbManager.delete(tableName, where, valueToBlock);
        } catch (Exception e) {
            Logger.Error(TAG, "Error in delete: " + e.getMessage());
        }
    }

}
