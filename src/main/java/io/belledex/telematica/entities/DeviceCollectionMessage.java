/*
 * Serializable page of Device records with both paging and cursor info attached.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class DeviceCollectionMessage implements Serializable {

    public PagingInfo pagingInfo;
    public CursorInfo cursorInfo;
    public Device[] data;
}
