package lazy;

import kotlin.jvm.functions.Function0;

public final class LazyKt {
    /**
     * Only delegates to kotlin-stdlib's lazy; the chosen mode is passed through unchanged.
     */
    public static <T> kotlin.Lazy<T> lazyWithMode(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    public static <T> kotlin.Lazy<T> lazy(Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
