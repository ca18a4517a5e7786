/*
 * Parses an Event with a plain Gson and then replaces a null type with Other, so a parsed Event
 * never keeps a null type.
 */
package io.belledex.telematica.restclient.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import io.belledex.telematica.entities.Event;

import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

public class EventDeserializer implements JsonDeserializer<Event> {
	
	private static Gson gson = new Gson();
	
	@Override
	public Event deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		// Gson's enum handling leaves the field null when the JSON omits the type or names an
		// unknown constant.
		Event result = gson.fromJson(element, type);
		if (result.type == null) {
			result.type = Event.EventType.Other;
		}
		return result;
	}
}
