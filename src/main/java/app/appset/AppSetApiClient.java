/*
 * Exposes the app set ID request as an API client. A static API spec ties the name "AppSet.API" to
 * AppSetClientFactory, and the constructor registers that spec with the base client.
 * requestAppSetId either sends a call through runTask or returns a task that has already failed.
 * The availability object and the context are kept so that each request can check the services
 * before calling out.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import app.api.ApiClientBase;
import app.api.ApiFailure;
import app.api.ApiSpec;
import app.api.internal.ApiCall;
import app.appsetid.AppSetFeatures;
import app.appsetid.AppSetIdResult;
import app.appsetid.AppSetIdSource;
import app.common.Feature;
import app.common.ServicesAvailability;
import app.internal.DispatchCall;
import app.tasks.TaskHandle;
import app.tasks.TaskResults;

public final class AppSetApiClient extends ApiClientBase<ApiSpec.Options.None> implements AppSetIdSource {
    public static final ApiSpec<ApiSpec.Options.None> API;
    public final Context context;
    public final ServicesAvailability availability;
    public AppSetApiClient(Context context, ServicesAvailability availability) {
        super(context, API, ApiSpec.Options.NONE, ApiClientBase.Settings.DEFAULT);
        this.context       = context;
        this.availability  = availability;
    }

    @Override
    public final TaskHandle<AppSetIdResult> requestAppSetId() {
        // Only a check result of 0 lets the call go out. Any other result skips the remote call
        // entirely.
        if (this.availability.checkAvailable(this.context, 212800000) == 0) {
            ApiCall.Builder builder = new ApiCall.Builder<>();
            builder.features = new Feature[]{AppSetFeatures.APP_SET_ID};
            builder.execute = new DispatchCall(11, this);
            builder.autoResolve = false;
            builder.methodKey = 27601;
            return super.runTask(0, builder.build());
        }
        // The failure comes back as a task, so callers handle it the same way as a remote error.
        return TaskResults.forException(new ApiFailure(new Status(null, 17)));
    }

    static {
        // This runs once when the class loads, so API is already set before any constructor passes
        // it to super.
        ApiSpec.Key clientKey = new ApiSpec.Key<>();
        AppSetClientFactory appSetClientFactory = new AppSetClientFactory();
        API = new ApiSpec<>("AppSet.API", appSetClientFactory, clientKey);
    }
}
