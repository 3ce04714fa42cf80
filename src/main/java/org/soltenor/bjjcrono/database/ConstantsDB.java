/*
 * Names the SQLite database, its version and its two tables and columns, and builds the CREATE
 * statements from those names. DataBaseSQLiteOpenHelper runs these statements, so a renamed column
 * here changes the schema for newly created databases only.
 */
package org.soltenor.bjjcrono.database;

public class ConstantsDB {

    public static String NAME_DATABASE = "org.soltenor.bjjcrono.INTERVAL_DATABASE";
    /**
     * Raising this number makes DataBaseSQLiteOpenHelper.onUpgrade drop and recreate both tables,
     * so all saved sessions and times are lost.
     */
    public static int VERSION_DATABASE = 1;

    // Table
    public static String TABLE_TABATA = "Tabata";
    public static String TABLE_EXERCISE_TIME = "ExerciseTime";

    public static String COLUMN_ID = "id";
    public static String COLUMN_ITEM_ID = "item_id";
    public static String COLUMN_TIME_START = "time_start";
    public static String COLUMN_WORK_MINUTES = "work_min";
    public static String COLUMN_WORK_SECONDS = "work_sec";
    public static String COLUMN_REST_MINUTES = "rest_min";
    public static String COLUMN_REST_SECONDS = "rest_sec";
    public static String COLUMN_IS_WORK = "is_work";
    public static String COLUMN_ROUNDS_DONE = "rounds_done";
    public static String COLUMN_TIME = "time";
    public static String COLUMN_STATUS = "status";

    /**
     * The id column is neither a primary key nor autoincrement, so the caller supplies each id.
     * TabataDAO.Create uses clock seconds, and the database does not reject a repeated id.
     */
    public static final String CREATE_TABATA = "CREATE TABLE " + ConstantsDB.TABLE_TABATA + "(" +
            ConstantsDB.COLUMN_ID + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_TIME_START + " LONG NOT NULL, " +
            ConstantsDB.COLUMN_WORK_MINUTES + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_WORK_SECONDS + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_REST_MINUTES + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_REST_SECONDS + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_IS_WORK + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_ROUNDS_DONE + " INTEGER NOT NULL );";

    /**
     * No foreign key links item_id to the Tabata table, so TabataDAO.Delete removes each session's
     * time rows itself through ExerciseTimeDAO.
     */
    public static final String CREATE_EXERCISE_TIME = "CREATE TABLE " + ConstantsDB.TABLE_EXERCISE_TIME + "(" +
            ConstantsDB.COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
            ConstantsDB.COLUMN_ITEM_ID + " INTEGER NOT NULL, " +
            ConstantsDB.COLUMN_TIME + " LONG NOT NULL, " +
            ConstantsDB.COLUMN_STATUS + " INTEGER NOT NULL );";
}
