package lazy;

/**
 * Passed to lazyWithMode, which hands the constant of the same name to kotlin-stdlib.
 */
public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
