/*
 * Supplies app set IDs by asking the remote API client first. Its task is then passed to a
 * continuation built with this client, which also holds the shared local storage.
 */
package app.appset;

import android.content.Context;

import app.appsetid.AppSetIdResult;
import app.appsetid.AppSetIdSource;
import app.common.ServicesAvailability;
import app.internal.DispatchContinuation;
import app.tasks.TaskHandle;

public final class AppSetIdClient implements AppSetIdSource {
    public final AppSetIdStorage storage;
    public final AppSetApiClient apiClient;

    public AppSetIdClient(Context context) {
        this.apiClient = new AppSetApiClient(context, ServicesAvailability.INSTANCE);
        AppSetIdStorage instance;
        // The class lock ensures only one AppSetIdStorage is ever created. It holds the
        // application context, not the caller's context.
        synchronized (AppSetIdStorage.class) {
            if (AppSetIdStorage.instance == null) {
                AppSetIdStorage.instance = new AppSetIdStorage(context.getApplicationContext());
            }
            instance = AppSetIdStorage.instance;
        }
        this.storage = instance;
    }

    @Override
    public final TaskHandle<AppSetIdResult> requestAppSetId() {
        return this.apiClient.requestAppSetId().then(new DispatchContinuation(7, this));
    }
}
