/*
 * Accepts an event for a named backend and handles it on the injected executor. There it
 * transforms the event with that backend, then, inside the synchronization guard, persists it to
 * the store and schedules the context. send returns at once. The outcome arrives through the
 * callback: null on success, or the exception that stopped it. That includes an
 * IllegalArgumentException when no backend is registered under the context's name.
 */
package app.transport;

import transport.TransportCallback;

import runtime.EventPayload;
import runtime.TransportContext;
import runtime.TransportRuntime;

import backends.BackendRegistry;
import backends.PlaybackController;

import scheduling.Scheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class EventSender implements Transport {

    /**
     * Logs under TransportRuntime's class name rather than this class's own.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry backends;
    private final Scheduler scheduler;
    private final EventStore store;
    private final SynchronizationGuard guard;

    public EventSender(Executor executor, BackendRegistry backends, Scheduler scheduler,
                       EventStore store, SynchronizationGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.store = store;
        this.guard = guard;
    }

    @Override
    public void send(TransportContext context, EventPayload event, TransportCallback callBack) {
        executor.execute(() -> {
            try {
                PlaybackController backend = backends.get(context.getBackendName());
                if (backend == null) {
                    String errorMsg = String.format("Transport backend '%s' is not registered", context.getBackendName());
                    logger.warning(errorMsg);
                    callBack.onResult(new IllegalArgumentException(errorMsg));
                    return;
                }

                EventPayload transformedEvent = backend.transform(event);
                // Persisting before schedule, both under the guard, means any scheduled work can
                // find the event already in the store.
                guard.runCritical(() -> {
                    store.persist(context, transformedEvent);
                    scheduler.schedule(context, 1);
                    return null;
                });
                callBack.onResult(null);
            } catch (Exception ex) {
                logger.warning("Error scheduling event " + ex.getMessage());
                callBack.onResult(ex);
            }
        });
    }
}
