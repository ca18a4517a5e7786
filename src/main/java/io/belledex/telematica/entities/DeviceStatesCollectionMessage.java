/*
 * Serializable wrapper for an array of DeviceState records under the data key.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class DeviceStatesCollectionMessage implements Serializable {
    public DeviceState[] data;
}
