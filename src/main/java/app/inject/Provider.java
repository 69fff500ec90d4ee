/*
 * Declares the app's provider type as a BaseProvider subtype, adding nothing.
 */
package app.inject;

import inject.BaseProvider;

public interface Provider<T> extends BaseProvider<T> {}
