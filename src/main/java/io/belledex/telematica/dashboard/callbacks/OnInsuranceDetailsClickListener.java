/*
 * Callback that the implementer uses to open the insurance details screen.
 */
package io.belledex.telematica.dashboard.callbacks;

public interface OnInsuranceDetailsClickListener {
    void showInsuranceDetails();
}
