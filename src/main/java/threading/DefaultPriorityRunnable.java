/*
 * Wraps a task so the thread running it first resets to default priority, then runs the task on
 * that same thread.
 */
package threading;

import android.os.Process;

/**
 * A {@link Runnable} that executes with {@link Process#THREAD_PRIORITY_DEFAULT}
 */
final class DefaultPriorityRunnable implements Runnable {
    private final Runnable runnable;

    public DefaultPriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
