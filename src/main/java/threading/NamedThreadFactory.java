/*
 * Creates threads from the platform default factory, each wrapping its task to run at default
 * priority, and gives every thread the same fixed name.
 */
package threading;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that names its threads.
 * */
public class NamedThreadFactory implements ThreadFactory {

    private final String threadName;
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();


    public NamedThreadFactory(String threadName) {
        // A null name fails at construction instead of when a thread is created.
        Preconditions.checkNotNull(threadName, "Name must not be null");
        this.threadName = threadName;
    }


    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.defaultFactory.newThread(new DefaultPriorityRunnable(r));
        // All threads from one factory share this exact name, so they cannot be told apart by name
        // in a thread dump.
        thread.setName(threadName);

        return thread;
    }
}
