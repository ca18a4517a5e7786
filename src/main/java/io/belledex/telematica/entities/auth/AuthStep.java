/*
 * Five authentication steps: name, passport, passport address, postal address and vehicle.
 */
package io.belledex.telematica.entities.auth;

public enum AuthStep {
    Name,
    Passport,
    PassportAddress,
    PostalAddress,
    Vehicle
}
