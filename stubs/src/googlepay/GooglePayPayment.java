// Stand-in for the acquiring (card payment + Google Pay) SDK: a Google Pay payment handle; the code only names the type.
package googlepay;

public final class GooglePayPayment {
    private GooglePayPayment() {
    }
}
