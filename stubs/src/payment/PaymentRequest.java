// Stand-in for the acquiring (card payment + Google Pay) SDK: a Google Pay request handle; the code only names the type.
package payment;

public final class PaymentRequest {
    private PaymentRequest() {
    }
}
