/*
 * Field tag kept at runtime; its value is the string key that NotifEventsStorage.read looks up to
 * fill that field.
 */
package io.belledex.telematica.alerts.notifevents;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotifEventName {
    String value();
}
