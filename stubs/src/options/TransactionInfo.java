// Stand-in for the acquiring (card payment + Google Pay) SDK: the order being paid.
package options;

import wallet.Money;

public final class TransactionInfo {
    private String transactionId;
    private Money totalPrice;
    private String displayDescription;
    private String description;
    private boolean customAmountAllowed;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTotalPrice(Money totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomAmountAllowed(boolean customAmountAllowed) {
        this.customAmountAllowed = customAmountAllowed;
    }
}
