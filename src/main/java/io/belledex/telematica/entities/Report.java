/*
 * Report data: a type, grouping unit, date range, values per unit and their sum.
 */
package io.belledex.telematica.entities;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class Report {
	/**
	 * Gson reads "0" as Day and "1" as Month; Other has no numeric name, so it matches only
	 * "Other".
	 */
	public enum ReportGroupingUnitEnum {
		@SerializedName("0")
		Day, @SerializedName("1")
		Month, Other
	}

	/**
	 * Codes "0" to "8" map in order to Distance through Accelerating; Other has no numeric code.
	 */
	public enum ReportTypeEnum {
		@SerializedName("0")
		Distance,
		@SerializedName("1")
		Duration,
		@SerializedName("2")
		ByScoring,
		@SerializedName("3")
		FuelCost,
		@SerializedName("4")
		FuelConsumption,
		@SerializedName("5")
		Speeding,
		@SerializedName("6")
		Cornering,
		@SerializedName("7")
		Braking,
		@SerializedName("8")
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
