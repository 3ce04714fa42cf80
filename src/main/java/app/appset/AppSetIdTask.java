/*
 * Runs one of two jobs, chosen by mode. Mode 0 reads a locally stored app set ID from shared
 * preferences and reuses it if it is still fresh. Otherwise it generates and stores a new random
 * UUID along with its creation time, then completes the TaskSource with the ID. Any other mode
 * runs the Callable held in argument and stores its value or failure on the TaskImpl held in
 * target. Storage failures end the task with an exception instead of a result.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.Callable;

import app.appsetid.AppSetIdResult;
import app.tasks.TaskImpl;
import app.tasks.TaskSource;

public final class AppSetIdTask implements Runnable {
    /**
     * A mode of 0 selects the storage job and every other value selects the Callable job. In each
     * case, target and argument must have the matching types for the casts in run.
     */
    public final int mode;
    public final Object target;
    public final Object argument;

    public AppSetIdTask(Object target, int mode, Object argument) {
        this.mode       = mode;
        this.target     = target;
        this.argument   = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AppSetIdStorage appSetIdStorage = (AppSetIdStorage) target;
                TaskSource source = (TaskSource) argument;

                String appSetId = appSetIdStorage.context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                // A missing time reads as -1, which makes expiryTime -1 as well. Any current time
                // is larger than that, so a fresh ID is generated.
                long lastUsedTime = appSetIdStorage.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // a stored ID is kept only within 390 days of its last use
                long expiryTime = lastUsedTime != -1L ? 33696000000L + lastUsedTime : -1L;

                // For example, a last use at 1,000 ms gives an expiry of 33,696,001,000 ms, and a
                // read at or before that point keeps the stored ID.
                if (appSetId != null && System.currentTimeMillis() <= expiryTime) {
                    try {
                        AppSetIdStorage.markUsed(appSetIdStorage.context);
                    } catch (AppSetIdException e) {
                        source.task.setException(e);
                        return;
                    }
                } else {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        Context context = appSetIdStorage.context;
                        // commit writes synchronously and returns false on failure. That failure
                        // becomes an AppSetIdException, so the task fails instead of returning an
                        // ID that was never saved.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId).commit()) {
                            String packageName2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName2.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName2) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdStorage.markUsed(context);
                        Context context2 = appSetIdStorage.context;
                        SharedPreferences preferences = context2.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is saved only after the ID itself has been stored and
                        // markUsed has succeeded.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String packageName = String.valueOf(context2.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException e2) {
                        source.task.setException(e2);
                        return;
                    }
                }
                // Reused IDs and newly generated IDs are both reported with kind 1.
                source.task.setResult(new AppSetIdResult(appSetId, 1));
                break;
            default:
                // Exceptions are stored as they are. Any other Throwable, such as an Error, is
                // wrapped in a RuntimeException before being stored.
                try {
                    ((TaskImpl) this.target).setResult(((Callable<?>) this.argument).call());
                    return;
                } catch (Exception exception) {
                    ((TaskImpl) this.target).setException(exception);
                    return;
                } catch (Throwable th) {
                    ((TaskImpl) this.target).setException(new RuntimeException(th));
                    return;
                }
        }
    }
}
