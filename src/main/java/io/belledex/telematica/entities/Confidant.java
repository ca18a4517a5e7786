/*
 * Named contact with an id, priority, description and an array of phones.
 */
package io.belledex.telematica.entities;

public final class Confidant {
    public ConfidantPhone[] phones;
    public int priority;
    public String description;
    public int id;
    public String name;
}
