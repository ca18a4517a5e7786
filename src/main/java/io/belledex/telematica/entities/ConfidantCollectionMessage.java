/*
 * Wraps an array of Confidant records under the data key.
 */
package io.belledex.telematica.entities;

public final class ConfidantCollectionMessage {
    public Confidant[] data;
}
