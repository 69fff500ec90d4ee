package threading;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executor;

/**
 * An {@link java.util.concurrent.Executor} that posts tasks to a handler on the given looper.
 */
public class HandlerExecutor implements Executor {
    /**
     * Tasks are posted to this handler, so they run on the given looper's thread in posting order.
     */
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable command) {
        // Returns at once without waiting; the task runs later on the looper's thread.
        this.handler.post(command);
    }
}
