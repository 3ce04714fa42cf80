/*
 * Static helpers around ExerciseTimeSQLite. The Context overloads open their own
 * DataBaseSQLiteManager and close it when done. The DataBaseSQLiteManager overloads reuse a
 * connection the caller has already opened and leave closing it to the caller, so TabataDAO can
 * run several steps on one connection.
 */
package org.soltenor.bjjcrono.database.dao;

import android.content.Context;

import java.util.List;

import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.database.sqlite.ExerciseTimeSQLite;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.utils.log.Logger;

public class ExerciseTimeDAO {
    private static String TAG = "ExerciseTimeDAO";

    /**
     * Opens a fresh connection, delegates to the overload below, then closes that connection.
     */
    public static void Create(Context context, ExerciseTime times, Integer parent_id) {
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();

        Create(dataBaseSQLiteManager, times, parent_id);
        dataBaseSQLiteManager.close();
    }

    /**
     * The caller has to open db first. The new row id is only logged; nothing is returned.
     */
    public static void Create(DataBaseSQLiteManager db, ExerciseTime times, Integer parent_id) {
        ExerciseTimeSQLite exerciseTimeSQLite = new ExerciseTimeSQLite(db);
        int id = exerciseTimeSQLite.create(times, parent_id);
        Logger.Debug(TAG, "Create: " + id + " to " + parent_id);
    }

    /**
     * Calls the no-argument deleteAll, unlike the overloads below, which pass parent_id to limit
     * the rows removed.
     */
    public static void Delete(DataBaseSQLiteManager db) {
        Logger.Debug(TAG, "Deleting");
        ExerciseTimeSQLite exerciseTimeSQLite = new ExerciseTimeSQLite(db);
        exerciseTimeSQLite.deleteAll();
    }

    public static void Delete(Context context, Integer parent_id) {
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();
        Logger.Debug(TAG, "Deleting to " + parent_id);
        ExerciseTimeSQLite dbManager = new ExerciseTimeSQLite(dataBaseSQLiteManager);
        dbManager.deleteAll(parent_id);
        dataBaseSQLiteManager.close();
    }

    /**
     * Same work as the Context overload, but on the caller's open connection, which stays open
     * afterwards.
     */
    public static void Delete(DataBaseSQLiteManager db, Integer parent_id) {
        Logger.Debug(TAG, "Deleting to " + parent_id);
        ExerciseTimeSQLite dbManager = new ExerciseTimeSQLite(db);
        dbManager.deleteAll(parent_id);
    }

    /**
     * itemList.size() is read for the log, so a null list from consult would throw here before
     * reaching the caller.
     */
    public static List<ExerciseTime> Consult(DataBaseSQLiteManager db, Integer parent_id) {
        ExerciseTimeSQLite exerciseTimeSQLite = new ExerciseTimeSQLite(db);
        List<ExerciseTime> itemList = exerciseTimeSQLite.consult(parent_id);
        Logger.Debug(TAG, "Consult: " + itemList.size());
        return itemList;
    }
}
