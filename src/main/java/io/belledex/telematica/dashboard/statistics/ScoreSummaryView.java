/*
 * Shows a breakdown of driving incidents as both a report view and a dashed circle chart, both
 * inflated from one layout into this LinearLayout. setData passes the summary straight to the
 * report view. It then turns each non-null incident count into a chart segment, colored with the
 * report view's color for that category. The chart's centre text becomes a pluralized incidents
 * label, or is cleared when no count is present.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.charts.DashedCircleChartView;
import io.belledex.telematica.view.IncidentsReportView;

import java.util.ArrayList;
import java.util.List;

public class ScoreSummaryView extends LinearLayout {
    /**
     * Adds no members to ReportData; it only gives setData its own parameter type.
     */
    public static class SummaryData extends IncidentsReportView.ReportData {
    }

    public ScoreSummaryView (Context context) {
        this (context, null);
    }

    public ScoreSummaryView (Context context, AttributeSet attrs) {
        super (context, attrs);

        // Inflating with this as the parent attaches the layout's children here, which is what
        // lets the findViewById calls below and in setData find the report view and chart.
        inflate (getContext (), R.layout.dashboard_statistics_score_summary_view, this);

        ((DashedCircleChartView)findViewById (R.id.dashboard_score_summary_chart))
                .setDescription (getContext ().getString (R.string.incidents).toUpperCase ());
    }

    /**
     * With null data the report view still receives null, the chart gets an empty list and the
     * description is cleared.
     */
    public void setData (SummaryData data) {
        IncidentsReportView report_view = (IncidentsReportView)findViewById (R.id.dashboard_score_incidents_report_view);

        report_view.setReportData (data);

        List<DashedCircleChartView.DataItem> chart_data = new ArrayList<> ();
        // elements sums the counts to pick the plural form, e.g. speeding 2 and braking 1 with the
        // rest null gives two segments and elements 3. any is set by a present count even if it is
        // zero, so all-zero counts still show a label while all-null counts show none.
        int elements = 0;
        boolean any = false;

        if (data != null) {
            if (data.speeding != null) {
                chart_data.add (new DashedCircleChartView.DataItem (data.speeding, report_view.getSpeedingColor ()));
                elements += data.speeding;
                any = true;
            }

            if (data.cornering != null) {
                chart_data.add (new DashedCircleChartView.DataItem (data.cornering, report_view.getCorneringColor ()));
                elements += data.cornering;
                any = true;
            }

            if (data.accelerating != null) {
                chart_data.add (new DashedCircleChartView.DataItem (data.accelerating, report_view.getAcceleratingColor ()));
                elements += data.accelerating;
                any = true;
            }

            if (data.braking != null) {
                chart_data.add (new DashedCircleChartView.DataItem (data.braking, report_view.getBrakingColor ()));
                elements += data.braking;
                any = true;
            }
        }

        DashedCircleChartView chart_view = (DashedCircleChartView)findViewById (R.id.dashboard_score_summary_chart);

        chart_view.setData (chart_data);
        // The greedy regex removes everything from a leading digit up to the last whitespace, so a
        // plural string such as "3 incidents" becomes "INCIDENTS" and only the last word of a
        // longer phrase survives.
        chart_view.setDescription (any ? getContext ().getResources ().getQuantityString (
                R.plurals.incidents_number, elements, elements)
                .replaceAll ("^[0-9].*\\s", "").toUpperCase () : null);
    }
}
