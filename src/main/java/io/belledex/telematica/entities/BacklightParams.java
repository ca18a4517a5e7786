/*
 * Pairs a backlight on/off flag with a count of seconds.
 */
package io.belledex.telematica.entities;

public final class BacklightParams {
    public boolean on;
    public int seconds;
}
