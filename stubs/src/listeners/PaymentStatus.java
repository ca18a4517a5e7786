// Stand-in for the acquiring (card payment + Google Pay) SDK: the stages of a payment.
package listeners;

public enum PaymentStatus {
    STARTED, ERROR
}
