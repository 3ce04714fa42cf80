/*
 * Carries the TaskSource that the callback stub completes when the remote result arrives.
 */
package app.appset;

import app.tasks.TaskSource;

public final class AppSetIdCallbackHolder extends AppSetIdCallbackBase {
    public final TaskSource taskSource;

    public AppSetIdCallbackHolder(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
