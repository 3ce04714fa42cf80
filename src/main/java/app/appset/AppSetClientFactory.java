/*
 * Builds the connected client for the AppSet API spec. The base framework calls buildClient with a
 * looper, settings and connection listeners, and each call returns a new AppSetGmsClient wired to
 * them.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

import app.api.ApiSpec;
import app.api.internal.ConnectionCallbacks;
import app.api.internal.ConnectionFailedListener;
import app.common.internal.ClientSettings;

public final class AppSetClientFactory extends ApiSpec.ClientBuilder<AppSetGmsClient, ApiSpec.Options.None> {
    @Override
    public final AppSetGmsClient buildClient(Context context, Looper looper, ClientSettings settings, ApiSpec.Options.None options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        return new AppSetGmsClient(context, looper, settings, callbacks, failedListener);
    }
}
