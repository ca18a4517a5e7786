// Stand-in for the acquiring (card payment + Google Pay) SDK: process-wide display settings.
package config;

public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private ConfigRegistry() {
    }

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    /** Format of a masked card number; the argument is its last four digits. */
    public String mask() {
        return "\u2022\u2022\u2022\u2022 %s";
    }
}
