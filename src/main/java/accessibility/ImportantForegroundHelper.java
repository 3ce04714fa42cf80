/*
 * Marks a job as important while the app is in the foreground.
 */
package accessibility;

import android.app.job.JobInfo;

public final class ImportantForegroundHelper {
    public static void applyImportantForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
