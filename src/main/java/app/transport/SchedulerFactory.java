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

    private final Provider<EventStore> clockProvider;

    private final Provider<Backend> backendProvider;

    private final Provider<Config> configProvider;

    public SchedulerFactory(
            Provider<Context> contextProvider,
            Provider<EventStore> clockProvider,
            Provider<Backend> backendProvider,
            Provider<Config> configProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.backendProvider = backendProvider;
        this.configProvider = configProvider;
    }

    public static SchedulerFactory create(
            Provider<Context> contextProvider,
            Provider<EventStore> clockProvider,
            Provider<Backend> backendProvider,
            Provider<Config> configProvider) {
        return
                new SchedulerFactory(contextProvider, clockProvider, backendProvider, configProvider);
    }

    public static Scheduler newInstance(
            Context context, EventStore clock, Backend backend, Config config) {
        return
                Providers.checkNotNull(SchedulerModule.provideScheduler(context, clock, backend, config));
    }

    @Override
    public Scheduler get() {
        return newInstance(
                contextProvider.get(),
                clockProvider.get(),
                backendProvider.get(),
                configProvider.get());
    }
}
