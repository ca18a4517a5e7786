/*
 * Holds one series of doubles per report type, indexed by the ReportTypeEnum ordinal, and reads
 * values at a shared position from them. Fuel economy uses the fuel-consumption and distance
 * series, and scoring uses the scoring series. Each getter first calls its has* check, so a
 * missing row, a position past the row's end, or an unusable value yields 0 instead of an
 * exception.
 */
package io.belledex.telematica.dashboard;

import io.belledex.telematica.entities.Report;

import java.util.Date;

public final class ReportsData {
        /**
         * Rows start null and are looked up by enum ordinal; the has* checks treat a null row as
         * having no data.
         */
        final double[][] values;
        final static double FuelEconomyAccuracy = 0.1;
        Date from;
        Date now;
        int deviceId;

        ReportsData() {
            values = new double[Report.ReportTypeEnum.values().length][];
        }

        /**
         * For example, consumption 8 and distance 400 give 8 * 100000 / 400 = 2000; the method
         * returns 0 when hasFuelEconomy fails.
         */
        double getFuelEconomy(int i) {
            double value = 0;

            if (hasFuelEconomy(i)) {
                double fuelConsumption = values[Report.ReportTypeEnum.FuelConsumption.ordinal()][i];
                double distance = values[Report.ReportTypeEnum.Distance.ordinal()][i];

                // Fuel consumption scaled per 100 000 distance units
                value = fuelConsumption * 100_000 / distance;
            }
            return value;
        }

        int getScoring(int i) {
            int value = 0;

            if (hasScoring(i)) {
                // The cast truncates toward zero, so 87.9 becomes 87.
                value = (int) values[Report.ReportTypeEnum.ByScoring.ordinal()][i];
            }
            return value;
        }

        /**
         * Both values must be strictly positive, which also keeps the divisor in getFuelEconomy
         * above zero.
         */
        boolean hasFuelEconomy(final int index) {
            final double[] fuelConsumption = values[Report.ReportTypeEnum.FuelConsumption.ordinal()];
            final double[] distance = values[Report.ReportTypeEnum.Distance.ordinal()];

            return fuelConsumption != null &&
                    index < fuelConsumption.length && fuelConsumption[index] > 0 &&
                    distance != null &&
                    index < distance.length && distance[index] > 0;
        }

        boolean hasScoring(final int index) {
            final double[] scoring = values[Report.ReportTypeEnum.ByScoring.ordinal()];

            // NaN marks a missing score, so a score of 0 still counts as present.
            return scoring != null &&
                    index < scoring.length && !Double.isNaN(scoring[index]);
        }
    }
