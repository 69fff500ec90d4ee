package threading;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names its threads based on the user specified name and an increasing
 * thread id.
 * <p>
 * Thread counting is started over at 0 when this class is instantiated.
 * </p>
 */
public class NumberedThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final AtomicInteger counter = new AtomicInteger();
    private final String threadName;

    /**
     * @param threadName The name of each generated thread. Each thread will appear as
     * {@code threadName[0]}, {@code threadName[1]}, etc. in a thread dump.
     */
    public NumberedThreadFactory(String threadName) {
        Preconditions.checkNotNull(threadName, "Name must not be null");
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Each task is wrapped so its thread priority is reset before it runs.
        Thread thread = this.defaultFactory.newThread(new DefaultPriorityRunnable(r));
        // getAndIncrement gives each caller a distinct number even when threads are created
        // concurrently. Past Integer.MAX_VALUE it wraps to negative.
        int threadNumber = this.counter.getAndIncrement();

        // For example, the name "worker" gives "worker[0]", then "worker[1]".
        thread.setName(this.threadName + "[" + threadNumber + "]");

        return thread;
    }

}
