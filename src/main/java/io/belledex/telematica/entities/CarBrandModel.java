/*
 * Record of a car model with its own id, name, type and brand ids.
 */
package io.belledex.telematica.entities;

public class CarBrandModel {
    public int carTypeId;
    public int carBrandId;
    public int id;
    public String name;
}
