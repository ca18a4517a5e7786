/*
 * Parses a Statistic with a plain Gson, but returns null instead of an object for any element
 * whose JSON text contains NAN.
 */
package io.belledex.telematica.restclient.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import io.belledex.telematica.entities.Statistic;

import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

public class StatisticDeserializer implements JsonDeserializer<Statistic> {
	
	private static Gson gson = new Gson();
	
	@Override
	public Statistic deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		// The test is a case-sensitive substring search over the whole serialized element, so NAN
		// inside a key or a string value also yields null.
		if (element.toString().contains("NAN")) {
			return null;
		}
		final Statistic result = gson.fromJson(element, type);
		return result;
	}
	
}
