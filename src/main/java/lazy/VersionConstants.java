/*
 * getVersion builds a fresh KotlinVersion of 1.6.21 on every call.
 */
package lazy;

final class VersionConstants {
    private VersionConstants() {}

    public static final kotlin.KotlinVersion getVersion() {
        return new kotlin.KotlinVersion(1, 6, 21);
    }

    static {
        new VersionConstants();
    }
}
