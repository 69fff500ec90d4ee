/*
 * Declares one method that returns an asynchronous Task yielding SessionInfo, given a boolean
 * ignoreCache flag.
 */
package app.callback;

import com.google.android.gms.tasks.Task;
import app.model.SessionInfo;

public interface TaskSource {
    public Task<SessionInfo> fetchTask(boolean ignoreCache);
}
