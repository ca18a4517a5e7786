/*
 * Parses a Report with a plain Gson and then sets a null type or grouping unit to the matching
 * Other constant.
 */
package io.belledex.telematica.restclient.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import io.belledex.telematica.entities.Report;

import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

public class ReportDeserializer implements JsonDeserializer<Report> {
	
	private static Gson gson = new Gson();
	
	@Override
	public Report deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		// A Gson with no custom adapters parses by field reflection instead of going back through
		// the context.
		final Report result = gson.fromJson(element, type);
		if (result.type == null) {
			result.type = Report.ReportTypeEnum.Other;
		}
		// Unit is checked separately from type, so each missing value gets its own default.
		if (result.unit == null) {
			result.unit = Report.ReportGroupingUnitEnum.Other;
		}
		return result;
	}
	
}
