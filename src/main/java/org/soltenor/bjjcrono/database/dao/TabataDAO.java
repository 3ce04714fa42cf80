/*
 * Creates, updates, clears and loads Tabata sessions, and each method opens and closes its own
 * DataBaseSQLiteManager. Create writes the session row and then its first ExerciseTime row on the
 * same connection, linked by the session id. Delete walks every session and removes both its row
 * and its time rows. GetLast can return null, and callers must handle that.
 */
package org.soltenor.bjjcrono.database.dao;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import org.soltenor.bjjcrono.constants.AppConstants;
import org.soltenor.bjjcrono.database.DataBaseSQLiteManager;
import org.soltenor.bjjcrono.database.sqlite.TabataSQLite;
import org.soltenor.bjjcrono.model.data.ExerciseTime;
import org.soltenor.bjjcrono.model.data.Tabata;
import org.soltenor.bjjcrono.utils.log.Logger;

public class TabataDAO {
    private static String TAG = "TabataDAO";

    public static Tabata Create(Context context, int minutesWork, int secondsWord, int minuteRest, int secondsRest) {
        Logger.Debug(TAG, "Create Tabata");
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();

        TabataSQLite dbManager = new TabataSQLite(dataBaseSQLiteManager);
        Tabata item = new Tabata();
        // The id comes from the clock rather than from SQLite, because the Tabata id column has no
        // autoincrement. Whole seconds fit an int (until 2038), so later sessions get higher ids.
        item.setId((int) (Calendar.getInstance().getTimeInMillis() / 1000));
        // For example, two sessions created 5 s apart get ids that differ by 5, while two created
        // within the same second get the same id.
        item.setMinutesWork(minutesWork);
        item.setSecondsWork(secondsWord);
        item.setMinutesRest(minuteRest);
        item.setSecondsRest(secondsRest);
        // A new session is stored with one round already counted, not zero.
        item.setRoundsDone(1);
        // The new session holds exactly one time entry, in the not-started state.
        item.getTimes().add(new ExerciseTime(AppConstants.STATE_NOT_STARTED));

        dbManager.create(item);

        // The id was set before either insert, so this time row gets the same parent id that was
        // just written for the session.
        ExerciseTimeDAO.Create(dataBaseSQLiteManager, item.getTimes().get(0), item.getId());

        dataBaseSQLiteManager.close();
        // The log shows work minutes and rest minutes, not seconds.
        Logger.Debug(TAG, "Create: " + item.getId() + ", time: " + item.getMinutesWork() + ":" + item.getMinutesRest());
        return item;
    }

    public static void Update(Context context, Tabata tabata) {
        Logger.Debug(TAG, "Update: " + tabata.getId() + ", new rounds: " + tabata.getRoundsDone());
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();

        TabataSQLite dbManager = new TabataSQLite(dataBaseSQLiteManager);
        // Only the Tabata row is written here; no ExerciseTimeDAO call is made, so the session's
        // time rows are left as they are.
        dbManager.update(tabata);

        dataBaseSQLiteManager.close();
    }

    public static void Delete(Context context) {
        Logger.Debug(TAG, "DeleteAll");
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();
        TabataSQLite dbManager = new TabataSQLite(dataBaseSQLiteManager);
        List<Tabata> list = dbManager.consult();
        for (Tabata i : list) {
            // The session row and then its time rows are deleted by the same id, all on the one
            // open connection.
            dbManager.delete(i.getId());
            ExerciseTimeDAO.Delete(dataBaseSQLiteManager, i.getId());
        }
        dataBaseSQLiteManager.close();
    }

    public static Tabata GetLast(Context context) {
        DataBaseSQLiteManager dataBaseSQLiteManager = new DataBaseSQLiteManager(context);
        dataBaseSQLiteManager.open();

        TabataSQLite dbManager = new TabataSQLite(dataBaseSQLiteManager);
        Tabata tabata = dbManager.getLast();
        // The connection is closed before the result is used, so whatever getLast loads into the
        // Tabata has to be read before this line.
        dataBaseSQLiteManager.close();
        if (tabata != null) {
            Logger.Debug(TAG, "GetLast: " + tabata.getId() + ", " + tabata.getTimes().size());
        }else {
            Logger.Debug(TAG, "GetLast null ");
        }
        return tabata;
    }
}
