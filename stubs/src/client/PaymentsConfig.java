// Stand-in for the acquiring (card payment + Google Pay) SDK: process-wide SDK settings.
package client;

public final class PaymentsConfig {
    public static final Builder builder = new Builder();

    private PaymentsConfig() {
    }

    public static final class Builder {
        boolean testMode;
        boolean loggingEnabled;

        Builder() {
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }
    }
}
