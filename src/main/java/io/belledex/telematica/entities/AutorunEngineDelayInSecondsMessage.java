/*
 * Pairs an on/off flag with an integer delay value for autorun.
 */
package io.belledex.telematica.entities;

public final class AutorunEngineDelayInSecondsMessage {
    public boolean on;
    public int delay;
}
