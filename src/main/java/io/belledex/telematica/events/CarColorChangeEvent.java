/*
 * Carries no data; a posted instance signals the change by its type alone.
 */
package io.belledex.telematica.events;

public class CarColorChangeEvent {
    public CarColorChangeEvent() {
    }

}
