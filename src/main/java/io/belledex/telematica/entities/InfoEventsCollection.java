/*
 * A page of InfoEvent records with paging and cursor info.
 */
package io.belledex.telematica.entities;

public final class InfoEventsCollection {
    public InfoEvent[] data;
    public PagingInfoEvents pagingInfo;
    public CursorInfo cursorInfo;
}
