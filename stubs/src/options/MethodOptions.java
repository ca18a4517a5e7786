// Stand-in for the acquiring (card payment + Google Pay) SDK: payer details sent with the payment.
package options;

public final class MethodOptions {
    private String billingAddressRequired;
    private String accountId;
    private String email;

    public void setBillingAddressRequired(String billingAddressRequired) {
        this.billingAddressRequired = billingAddressRequired;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
