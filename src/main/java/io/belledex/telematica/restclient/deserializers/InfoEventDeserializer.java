/*
 * Parses an InfoEvent with a plain Gson and then fills a null type or group with the matching
 * Other constant.
 */
package io.belledex.telematica.restclient.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import io.belledex.telematica.entities.InfoEvent;

import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

public class InfoEventDeserializer implements JsonDeserializer<InfoEvent> {
	
	private static Gson gson = new Gson();
	
	@Override
	public InfoEvent deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		// A Gson with no custom adapters parses by field reflection instead of going back through
		// the context.
		final InfoEvent result = gson.fromJson(element, type);
		if (result.type == null) {
			result.type = InfoEvent.InfoEventType.Other;
		}
		// Group is checked separately from type, so each missing value gets its own default.
		if (result.group == null) {
			result.group = InfoEvent.InfoEventGroup.Other;
		}
		return result;
	}
	
}
