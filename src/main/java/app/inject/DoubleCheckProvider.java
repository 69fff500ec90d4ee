package app.inject;

/** A {@link Provider} implementation that memoizes the result of a delegate {@link Provider}. */
public final class DoubleCheckProvider<T> implements Provider<T> {
  /**
   * Sentinel that no provided value can equal, so a delegate returning null is memoized like any
   * other value.
   */
  private static final Object UNINITIALIZED = new Object();

  // Memoized value
  private volatile Object instance = UNINITIALIZED;

  // Delegate, cleared once its value has been obtained
  private volatile Provider<T> provider;

  private DoubleCheckProvider(Provider<T> delegate) {
    provider = delegate;
  }

  /**
   * A delegate that is already a DoubleCheckProvider is returned as is, so repeated wrapping never
   * stacks memo layers.
   */
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Checks.checkNotNull(delegate);
    return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<>(delegate);
  }

  /**
   * A delegate's get() may call this provider again and store a value first. That earlier value is
   * kept only if it is the same object, otherwise a circular dependency is reported.
   */
  @SuppressWarnings("unchecked")
  private static Object checkReentrant(Object currentInstance, Object newInstance) {
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    // The fast path is one volatile read. The lock and the second read only run until the first
    // value is stored.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = checkReentrant(instance, result);
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC. */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
