// Stand-in for the acquiring (card payment) SDK: the 3-D Secure check states.
package payment;

public enum ThreeDsCheckState {
    THREE_DS_CHECKING,
    THREE_DS_CHECKED
}
