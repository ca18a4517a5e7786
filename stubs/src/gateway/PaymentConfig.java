// Stand-in for the acquiring (card payment + Google Pay) SDK: the Google Pay gateway settings.
package gateway;

public final class PaymentConfig {
    private final String terminalKey;
    private final boolean testMode;
    private final boolean emailRequired;
    private final int environment;

    public PaymentConfig(String terminalKey, boolean testMode, boolean emailRequired, int environment) {
        this.terminalKey = terminalKey;
        this.testMode = testMode;
        this.emailRequired = emailRequired;
        this.environment = environment;
    }

    public String getTerminalKey() {
        return terminalKey;
    }
}
