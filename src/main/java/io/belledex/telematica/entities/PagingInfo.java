/*
 * Serializable paging links (self, first, previous, next, last) plus the total item count.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class PagingInfo implements Serializable {
	public String selfLink, firstPage, prev, next, last;
	public int totalCount;
}
