/*
 * Adds a Provider subtype with no members of its own.
 */
package app.inject;

public interface ScopedProvider<T> extends Provider<T> {}
