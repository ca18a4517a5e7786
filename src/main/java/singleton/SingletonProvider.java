package singleton;

import javax.inject.Provider;

/**
 * A wrapper around an {@link Provider} that memoizes the result so all calls to get after
 * the first return the same instance.
 *
 * <p>If the wrapped provider is invoked recursively and returns a different result, an
 * {@link IllegalStateException} is thrown.
 */
public final class SingletonProvider<T> implements Provider<T> {

  /**
   * Sentinel distinct from any provider result, so even a null result counts as initialized and is
   * cached.
   */
  private static final Object UNINITIALIZED = new Object();

  // Accesses to field are protected by {@code this}.
  private volatile Object value = UNINITIALIZED;

  /**
   * Dropped after the first successful call so the wrapped provider can be collected; only read
   * while value is UNINITIALIZED.
   */
  private volatile Provider<T> provider;

  private SingletonProvider(Provider<T> provider) {
    this.provider = provider;
  }

  /** Wraps {@code provider} in {@link SingletonProvider} if it has not already been wrapped. */
  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    Preconditions.checkNotNull(provider);
    if (provider instanceof SingletonProvider) {
      // We don't need to double-wrap.
      return provider;
    }
    return new SingletonProvider<>(provider);
  }

  @Override
  public T get() {
    Object local = value;
    if (local == UNINITIALIZED) {
      // Not yet created, so synchronize and check again before invoking the wrapped provider.
      synchronized (this) {
        local = value;
        if (local == UNINITIALIZED) {
          // If this throws, value stays UNINITIALIZED and provider is kept, so the next get()
          // tries again.
          local = provider.get();
          // Rereads value, since a recursive get() inside provider.get() may already have stored a
          // result; resolve rejects a different one.
          this.value = resolve(this.value, local);
          provider = null;
        }
      }
    }
    return (T) local;
  }

  /**
   * Resolves the result of successive invocations of {@link Provider#get()}.
   *
   * @param a object value of a previous {@code get()} call which may be {@link #UNINITIALIZED}
   * @param b object value of a new {@link #get} call
   * @throws IllegalStateException if a != b and a is not {@link #UNINITIALIZED}
   */
  public static Object resolve(Object a, Object b) {
    if (a != UNINITIALIZED && a != b) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively "
              + "returning different results: "
              + a
              + " & "
              + b
              + ". This is likely due to a circular dependency.");
    }
    return b;
  }
}
