// Stand-in for the acquiring (card payment + Google Pay) SDK: what to charge and how.
package request;

import options.MethodOptions;
import options.PaymentOptions;
import options.TransactionInfo;

public final class PaymentRequest {
    private TransactionInfo transactionInfo;
    private PaymentOptions options;
    private MethodOptions methodOptions;

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setOptions(PaymentOptions options) {
        this.options = options;
    }

    public void setMethodOptions(MethodOptions methodOptions) {
        this.methodOptions = methodOptions;
    }
}
