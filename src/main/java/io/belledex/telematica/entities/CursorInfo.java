/*
 * Serializable cursor state: the current offset and how many items are left.
 */
package io.belledex.telematica.entities;

import java.io.Serializable;

public final class CursorInfo implements Serializable {
    public int currentOffset;
    public int itemsLeft;
}
