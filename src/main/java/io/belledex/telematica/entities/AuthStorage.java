/*
 * Gathers registration data in mutable public fields; getRegister returns a new Register with only
 * imei, packageId and phone copied, leaving the rest out.
 */
package io.belledex.telematica.entities;

public class AuthStorage {
    public String imei;
    public Vehicle vehicle;
    public long phone;
    public String code;
    public boolean isAgreementAccepted = false;

    public Profile profile;
    public Passport passport;
    public int packageId;
    public Address passportAddress;
    public Address postalAddress;

    public Register getRegister() {
        Register reg = new Register();
        reg.imei = imei;
        reg.packageId = packageId;
        reg.phone = phone;
        return reg;
    }
}
