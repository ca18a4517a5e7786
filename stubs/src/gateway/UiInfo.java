// Stand-in for the acquiring (card payment + Google Pay) SDK: what the SDK would need to show (e.g. a 3-DS page).
package gateway;

public final class UiInfo {
    private UiInfo() {
    }
}
