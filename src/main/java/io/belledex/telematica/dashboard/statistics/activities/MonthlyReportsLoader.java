/*
 * Loads one month of daily driving statistics for a device: distance, duration, fuel consumption
 * and fuel cost, requested per day in the loader's time zone. The converter turns each series into
 * a list with NaN replaced by 0 and sums each list into the month summary. It then checks that all
 * series have the same length and derives fuel usage per 100 km, both for the month and for each
 * day. The result also carries the task's date range.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import io.belledex.telematica.entities.Report;
import io.belledex.telematica.entities.ReportsMessage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

public class MonthlyReportsLoader extends MonthlyDataLoader {
    private final int mDeviceId;
    private final TimeZone mTimeZone;

    public MonthlyReportsLoader(int deviceId, TimeZone timeZone) {
        mDeviceId = deviceId;
        mTimeZone = timeZone;
    }

    @Override
    protected Calendar getCalendar() {
        return GregorianCalendar.getInstance(mTimeZone);
    }

    public ReportData getReportData(Date month) {
        return (ReportData) super.getData(month);
    }

    @Override
    protected void startLoadTask(final LoadTask task, MonthlyDataLoader.LoadListener listener) {
        task.call = new DetachableCall(
                ApiRequests.instance.getReportForDevice(
                        new int[] { mDeviceId },
                        DateUtil.formatToDayDate(task.fromDate, mTimeZone),
                        DateUtil.formatToDayDate(task.toDate, mTimeZone),
                        "Day",
                        new String[] { "Distance", "Duration", "FuelConsumption", "FuelCost" },
                        mTimeZone.getRawOffset() / 1000 / 60)
                );
        setupCallback(task, listener, new ResponseToData() {
            // Null lists pass, so only the series that were present are compared.
            private void checkSize(int expected, List<Double> list) throws IOException {
                if (list != null && list.size() != expected) {
                    throw new IOException("Unexpected list size.");
                }
            }

            private Double getSum(List<Double> list) {
                if (list != null) {
                    double sum = 0.0;
                    for (double value : list) {
                        sum += value;
                    }
                    return sum;
                }
                return null;
            }

            private ReportData responseToData(Response<ReportsMessage> response) throws IOException {
                ReportsMessage message = response.body();
                // A missing or empty reports array fails the whole load through setupCallback's
                // error path.
                if (message.reports == null || message.reports.length == 0) {
                    throw new IOException("No journey.");
                }
                ReportData data = new ReportData();
                data.summary = new ReportData.Summary();
                // Ends up as the length of the last non-empty series seen, which is the reference
                // length for the size check.
                Integer itemsCount = null;
                for (Report report : message.reports) {
                    // Empty series are skipped, leaving their list and summary field null.
                    if (report.values == null || report.values.length <= 0) {
                        continue;
                    }
                    switch (report.type) {
                    case Distance:
                        data.mileages = toList(report.values);
                        data.summary.mileage = getSum(data.mileages);
                        itemsCount = report.values.length;
                        break;
                    case FuelConsumption:
                        data.fuelUsages = toList(report.values);
                        data.summary.fuelUsage = getSum(data.fuelUsages);
                        itemsCount = report.values.length;
                        break;
                    case FuelCost:
                        data.fuelCosts = toList(report.values);
                        data.summary.fuelCost = getSum(data.fuelCosts);
                        itemsCount = report.values.length;
                        break;
                    case Duration:
                        data.drivingDurations = toList(report.values);
                        data.summary.drivingDuration = getSum(data.drivingDurations);
                        itemsCount = report.values.length;
                        break;
                    default:
                        break;
                    }
                }
                // If mileage has 30 days and fuel cost has 29, checkSize throws and the month is
                // reported as failed.
                if (itemsCount != null) {
                    int size = itemsCount;
                    checkSize(size, data.fuelUsages);
                    checkSize(size, data.fuelCosts);
                    checkSize(size, data.drivingDurations);
                    checkSize(size, data.mileages);
                }
                if (data.summary.mileage != null && data.summary.fuelUsage != null) {
                    // Usage divided by mileage times 100000: usage 6 and mileage 60000 give 10.
                    // Zero or negative mileage gives 0 instead of dividing.
                    data.summary.fuelUsagePer100km = data.summary.mileage <= 0 ?
                            0
                            : data.summary.fuelUsage / data.summary.mileage * 100000.0;
                }
                if (data.mileages != null && data.fuelUsages != null) {
                    // Per-day ratios use the same formula; indexing both lists up to the mileage
                    // count works because the size check made them equal in length.
                    data.fuelUsagesPer100km = new ArrayList<>();
                    int count = data.mileages.size();
                    for (int i = 0; i != count; ++i) {
                        double usage = data.fuelUsages.get(i);
                        double mileage = data.mileages.get(i);
                        data.fuelUsagesPer100km.add(mileage <= 0 ?
                                0
                                : usage / mileage * 100000.0);
                    }
                }
                return data;
            }

            @Override
            public Object convert(Response response) throws IOException {
                // The dates come from the task, not the response, so they always match the month
                // that was requested.
                ReportData result = responseToData(response);
                result.fromDate = task.fromDate;
                result.toDate = task.toDate;
                return result;
            }

            // NaN becomes 0 so that a single NaN day does not make the month sum NaN; a null array
            // gives a null list.
            private List<Double> toList(double[] doubles) {
                if (doubles != null) {
                    List<Double> list = new ArrayList<>(doubles.length);
                    for (double value : doubles) {
                        if (Double.isNaN(value)) {
                            value = 0;
                        }
                        list.add(value);
                    }
                    return list;
                }
                return null;
            }
        });
    }

    public interface LoadListener extends MonthlyDataLoader.LoadListener<ReportData> {
    }

    /**
     * When present, the per-day lists share one length; summary is always created, with a null
     * field for each series that was absent.
     */
    public static final class ReportData {
        public Date fromDate;
        public Date toDate;

        public List<Double> fuelUsages;
        public List<Double> fuelUsagesPer100km;
        public List<Double> mileages;
        public List<Double> fuelCosts;
        public List<Double> drivingDurations;
        public Summary summary;

        public static final class Summary {
            public Double fuelUsagePer100km;
            public Double fuelUsage;
            public Double mileage;
            public Double fuelCost;
            public Double drivingDuration;
        }
    }
}
