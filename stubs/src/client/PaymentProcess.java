// Stand-in for the acquiring (card payment + Google Pay) SDK: one charge started with PaymentsClient.withAccount; here it always fails, so the order stays unpaid.
package client;

import java.util.ArrayList;
import java.util.List;

import listeners.PaymentListener;
import listeners.PaymentStatus;
import request.PaymentRequest;

public final class PaymentProcess {
    private final PaymentRequest request;
    private final List<PaymentListener> listeners = new ArrayList<>();

    PaymentProcess(PaymentRequest request) {
        this.request = request;
    }

    public PaymentProcess addListener(PaymentListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        IllegalStateException error = new IllegalStateException(
                "Payments are not available: transaction " + request.getTransactionInfo().getTransactionId() + " not charged");
        for (PaymentListener listener : listeners) {
            listener.onStatusChanged(PaymentStatus.STARTED);
            listener.onStatusChanged(PaymentStatus.ERROR);
            listener.onError(error);
        }
    }
}
