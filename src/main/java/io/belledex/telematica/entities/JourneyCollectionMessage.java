/*
 * Serializable page of JourneyMessage records with paging and cursor info.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class JourneyCollectionMessage implements Serializable {
    public JourneyMessage[] data;
    public PagingInfo pagingInfo;
    public CursorInfo cursorInfo;
}
