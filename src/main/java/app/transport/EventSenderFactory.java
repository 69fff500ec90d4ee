/*
 * Dependency-injection factory for EventSender that holds one Provider per constructor argument.
 * get asks each provider for a value, in the order executor, backend registry, scheduler, store
 * and guard, and hands them to newInstance. Every call therefore yields a new EventSender, whose
 * dependencies are as fresh or as shared as the providers make them. create and the public
 * constructor build the factory the same way, and newInstance skips providers entirely.
 */
package app.transport;

import di.Factory;

import inject.Provider;

import backends.BackendRegistry;

import scheduling.Scheduler;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class EventSenderFactory
        implements Factory<EventSender> {
    private final Provider<Executor> executorProvider;

    private final Provider<BackendRegistry> backendsProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<EventStore> storeProvider;

    private final Provider<SynchronizationGuard> guardProvider;

    public EventSenderFactory(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendsProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<EventStore> storeProvider,
            Provider<SynchronizationGuard> guardProvider) {
        this.executorProvider = executorProvider;
        this.backendsProvider = backendsProvider;
        this.schedulerProvider = schedulerProvider;
        this.storeProvider = storeProvider;
        this.guardProvider = guardProvider;
    }

    public static EventSenderFactory create(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendsProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<EventStore> storeProvider,
            Provider<SynchronizationGuard> guardProvider) {
        return
                new EventSenderFactory(
                        executorProvider, backendsProvider, schedulerProvider, storeProvider, guardProvider);
    }

    /**
     * Builds a sender from dependencies that are already resolved. get routes through here, so
     * both paths construct the sender identically.
     */
    public static EventSender newInstance(
            Executor executor,
            BackendRegistry backends,
            Scheduler scheduler,
            EventStore store,
            SynchronizationGuard guard) {
        return new EventSender(executor, backends, scheduler, store, guard);
    }

    @Override
    public EventSender get() {
        return newInstance(
                executorProvider.get(),
                backendsProvider.get(),
                schedulerProvider.get(),
                storeProvider.get(),
                guardProvider.get());
    }
}
