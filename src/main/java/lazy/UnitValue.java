/*
 * One shared instance behind a private constructor; toString returns "kotlin.Unit".
 */
package lazy;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
