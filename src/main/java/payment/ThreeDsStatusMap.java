/*
 * The array is sized to ThreeDsCheckState.values() and indexed by ordinal. THREE_DS_CHECKING holds
 * 1, THREE_DS_CHECKED holds 2, and any other constant stays 0.
 */
package payment;

/**
 * Maps ThreeDsCheckState constants to switch case indices.
 */
public final class ThreeDsStatusMap {
    public static final int[] $SwitchMap$ie$ThreeDsCheckState = new int[ThreeDsCheckState.values().length];

    static {
        $SwitchMap$ie$ThreeDsCheckState[ThreeDsCheckState.THREE_DS_CHECKING.ordinal()] = 1;
        $SwitchMap$ie$ThreeDsCheckState[ThreeDsCheckState.THREE_DS_CHECKED.ordinal()] = 2;
    }
}
