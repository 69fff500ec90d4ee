/*
 * Dependency-injection factory for Scheduler. get resolves the context, event store, backend and
 * config providers in that order and passes them to SchedulerModule.provideScheduler through
 * newInstance. The result goes through Providers.checkNotNull. Each get asks the providers again
 * instead of caching a Scheduler.
 */
package app.transport;

import di.Factory;
import di.Providers;

import inject.Provider;

import android.content.Context;

import scheduling.Backend;
import scheduling.Scheduler;

import persistence.EventStore;

import timing.Config;

public final class SchedulerFactory
        implements Factory<Scheduler> {
    private final Provider<Context> contextProvider;

    private final Provider<EventStore> storeProvider;

    private final Provider<Backend> backendProvider;

    private final Provider<Config> configProvider;

    public SchedulerFactory(
            Provider<Context> contextProvider,
            Provider<EventStore> storeProvider,
            Provider<Backend> backendProvider,
            Provider<Config> configProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.backendProvider = backendProvider;
        this.configProvider = configProvider;
    }

    public static SchedulerFactory create(
            Provider<Context> contextProvider,
            Provider<EventStore> storeProvider,
            Provider<Backend> backendProvider,
            Provider<Config> configProvider) {
        return
                new SchedulerFactory(contextProvider, storeProvider, backendProvider, configProvider);
    }

    /**
     * Usable without providers. The null check is applied here, so get and direct callers receive
     * the same check.
     */
    public static Scheduler newInstance(
            Context context, EventStore store, Backend backend, Config config) {
        return
                Providers.checkNotNull(SchedulerModule.provideScheduler(context, store, backend, config));
    }

    @Override
    public Scheduler get() {
        return newInstance(
                contextProvider.get(),
                storeProvider.get(),
                backendProvider.get(),
                configProvider.get());
    }
}
