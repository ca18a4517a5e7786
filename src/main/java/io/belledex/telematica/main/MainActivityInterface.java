/*
 * Contract for the main activity: it returns the current device and sets five toolbar status icons
 * from StatusState values.
 */
package io.belledex.telematica.main;

import io.belledex.telematica.carstate.panel.StatusState;
import io.belledex.telematica.entities.Device;

public interface MainActivityInterface {

  Device getCurrentDevice();

  void setToolbarDrawable(StatusState lock, StatusState key, StatusState alarm, StatusState autostart, StatusState speedAlarm);
}
