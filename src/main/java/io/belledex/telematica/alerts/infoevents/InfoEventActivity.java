/*
 * Info events reuse the EventActivity detail screen with a fixed palette: getStyle ignores any
 * style in the intent and builds primary and control colors from the info event color resources.
 */
package io.belledex.telematica.alerts.infoevents;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.AlertStyle;

public class InfoEventActivity extends EventActivity {
    @Override
    protected AlertStyle getStyle() {
        AlertStyle s = new AlertStyle();
        s.colorPrimary = ContextCompat.getColor(getApplicationContext(),
                R.color.alerts_info_event_primary_color);
        s.colorControlNormal = ContextCompat.getColor(getApplicationContext(),
                R.color.alerts_info_event_control_normal_color);
        return s;
    }
}
