/*
 * Paging links and total count like PagingInfo, plus an unread count; not Serializable.
 */
package io.belledex.telematica.entities;

public final class PagingInfoEvents {
	public String selfLink, firstPage, prev, next, last;
	public int totalCount;
	public int unread;
}
