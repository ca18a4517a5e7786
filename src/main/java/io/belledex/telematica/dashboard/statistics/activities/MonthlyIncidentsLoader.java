/*
 * Loads monthly incident totals for one device. Each request asks the report API for a single
 * month-sized bucket of the four incident types, with dates and offset in the loader's time zone.
 * The reply is converted into an IncidentsData that holds one nullable count per type.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import io.belledex.telematica.entities.Report;
import io.belledex.telematica.entities.ReportsMessage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.DateUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import retrofit2.Response;

public class MonthlyIncidentsLoader extends MonthlyDataLoader {
    private final int mDeviceId;
    private final TimeZone mTimeZone;

    public MonthlyIncidentsLoader(int deviceId, TimeZone timeZone) {
        mDeviceId = deviceId;
        mTimeZone = timeZone;
    }

    @Override
    protected Calendar getCalendar() {
        return GregorianCalendar.getInstance(mTimeZone);
    }

    public IncidentsData getIncidentsData(Date month) {
        return (IncidentsData) super.getData(month);
    }

    @Override
    protected void startLoadTask(LoadTask task, MonthlyDataLoader.LoadListener listener) {
        // The offset is sent in minutes: a raw offset of 3,600,000 ms gives 3,600,000 / 1000 / 60
        // = 60.
        task.call = new DetachableCall(
                ApiRequests.instance.getReportForDevice(
                        new int[] { mDeviceId },
                        DateUtil.formatToDayDate(task.fromDate, mTimeZone),
                        DateUtil.formatToDayDate(task.toDate, mTimeZone),
                        "Month",
                        new String[] { "Speeding", "Cornering", "Accelerating", "Braking" },
                        mTimeZone.getRawOffset() / 1000 / 60)
        );
        setupCallback(task, listener, new ResponseToData() {
            // Takes the last value of a series and truncates it to an int, so [2.0, 5.7] gives 5;
            // an empty or null series, or a NaN value, gives null.
            private Integer getValue(double[] data) {
                double value = (data == null || data.length == 0)
                        ? Double.NaN
                        : data[data.length - 1];
                return Double.isNaN(value) ? null : (int)value;
            }

            @Override
            public Object convert(Response response) throws IOException {
                ReportsMessage message = (ReportsMessage)response.body();
                // A reply without a reports array becomes an IOException, which setupCallback
                // reports as a failed load.
                if (message.reports == null) {
                    throw new IOException("No journey.");
                }
                IncidentsData result = new IncidentsData();
                // Types other than the four are ignored, and a type absent from the reply leaves
                // its field null.
                for (Report report : message.reports) {
                    switch (report.type) {
                        case Speeding:
                            result.speeding = getValue(report.values);
                            break;
                        case Cornering:
                            result.cornering = getValue(report.values);
                            break;
                        case Accelerating:
                            result.accelerating = getValue(report.values);
                            break;
                        case Braking:
                            result.braking = getValue(report.values);
                            break;
                        default:
                            break;
                    }
                }
                return result;
            }
        });
    }

    public interface LoadListener extends MonthlyDataLoader.LoadListener<IncidentsData> {
    }

    /**
     * A null field means no value was reported for that incident type.
     */
    public static class IncidentsData {
        public Integer speeding;
        public Integer cornering;
        public Integer accelerating;
        public Integer braking;
    }
}
