package lazy;

/**
 * Passed to lazyWithMode, which hands it to LazyFactory unchanged.
 */
public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
