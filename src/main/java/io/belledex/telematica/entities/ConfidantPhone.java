/*
 * A single phone value with its id, as held in Confidant.phones.
 */
package io.belledex.telematica.entities;

public final class ConfidantPhone {
    public String value;
    public int id;
}
