/*
 * Serializable record of acceleration data: a maximum value defaulting to 0 and three integer
 * lists.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;
import java.util.List;

public final class AccelInfo implements Serializable {
    public int maxValue = 0;
    public List<Integer> tresholdValues;
    public List<Integer> tresholdDurations;
    public List<Integer> durations;
}
