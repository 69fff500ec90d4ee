/*
 * Dependency-injection factory that produces a Backend by passing a freshly provided Config to
 * BackendFactory.get on each get call, running the result through Providers.checkNotNull.
 */
package app.transport;

import di.Factory;
import di.Providers;

import inject.Provider;

import scheduling.Backend;

import timing.Config;

public final class BackendModule implements Factory<Backend> {
    private final Provider<Config> configProvider;

    public BackendModule(Provider<Config> configProvider) {
        this.configProvider = configProvider;
    }

    public static Backend provideBackend(Config config) {
        return Providers.checkNotNull(BackendFactory.get(config));
    }

    public static BackendModule create(Provider<Config> configProvider) {
        return new BackendModule(configProvider);
    }

    @Override
    public Backend get() {
        return provideBackend(configProvider.get());
    }
}
