/*
 * Insurance entry with id, kind, name and a list of attributes.
 */
package io.belledex.telematica.entities;

import java.util.List;

public class Insurance {
    public int id;
    public String kind;
    public String name;

    public List<InsuranceAttribute> attributes;
}
