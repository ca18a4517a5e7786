package io.belledex.telematica.entities;

import java.util.Date;

import serialization.SerialName;

public final class Report {
	public enum ReportGroupingUnitEnum {
		/**
		 * Day and Month serialize as "0" and "1"; Other carries no serial name.
		 */
		@SerialName("0")
		Day, @SerialName("1")
		Month, Other
	}

	public enum ReportTypeEnum {
		/**
		 * Wire codes come from these serial names, not constant order; changing a name changes the
		 * exchanged value.
		 */
		@SerialName("0")
		Distance,
		@SerialName("1")
		Duration,
		@SerialName("2")
		ByScoring,
		@SerialName("3")
		FuelCost,
		@SerialName("4")
		FuelConsumption,
		@SerialName("5")
		Speeding,
		@SerialName("6")
		Cornering,
		@SerialName("7")
		Braking,
		@SerialName("8")
		Accelerating,
		Other
	}

	public ReportTypeEnum type;

	public Date from;
	public Date upTo;
	public ReportGroupingUnitEnum unit;
	public double[] values;

	public double sum;
}
