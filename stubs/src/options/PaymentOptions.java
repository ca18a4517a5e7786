// Stand-in for the acquiring (card payment + Google Pay) SDK: options of the payment form.
package options;

public final class PaymentOptions {
    private boolean emailRequired;

    public void setEmailRequired(boolean emailRequired) {
        this.emailRequired = emailRequired;
    }
}
