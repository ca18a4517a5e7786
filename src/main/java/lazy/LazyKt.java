package lazy;

import sc.Initializer;

public final class LazyKt extends LazyBase {
    /**
     * Only delegates to LazyFactory; the chosen mode is passed through unchanged.
     */
    public static <T> Lazy<T> lazyWithMode(LazyThreadSafetyMode mode, Initializer<? extends T> initializer) {
        return LazyFactory.createLazyWithMode(mode, initializer);
    }

    public static <T> Lazy<T> lazy(Initializer<? extends T> initializer) {
        return LazyFactory.createLazy(initializer);
    }
}
