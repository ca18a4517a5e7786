// Stand-in for the acquiring (card payment + Google Pay) SDK: payment progress callbacks.
package listeners;

import gateway.UiInfo;

public interface PaymentListener {
    void onSuccess(long paymentId, String paymentType, String cardMask);

    void onUiNeeded(UiInfo uiInfo);

    void onStatusChanged(PaymentStatus paymentStatus);

    void onError(Throwable throwable);
}
