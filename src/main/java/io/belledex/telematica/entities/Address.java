/*
 * Plain record of a postal address split into text parts, with the post code held as an int rather
 * than a string.
 */
package io.belledex.telematica.entities;

public final class Address {
    public String region;
    public String subject;
    public String cityType;
    public String cityName;
    public String village;
    public String building;
    public String streetName;
    public String vladenie;
    public String stroenie;
    public String corpus;
    public String flat;
    public int postCode;
}
