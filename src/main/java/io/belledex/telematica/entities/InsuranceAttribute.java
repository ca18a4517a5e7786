/*
 * A typed, formatted attribute value with its own id, name and order number.
 */
package io.belledex.telematica.entities;

public class InsuranceAttribute {
    public int id;
    public String name;
    public String type;
    public String format;
    public String value;
    public int order;
}
