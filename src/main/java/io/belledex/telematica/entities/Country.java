package io.belledex.telematica.entities;

/**
 * A row of the country picker: ISO country code, localized name and phone code without "+".
 */
public final class Country {
    public final String code;
    public final String name;
    public final String phoneCode;

    public Country(String code, String name, String phoneCode) {
        this.code = code;
        this.name = name;
        this.phoneCode = phoneCode;
    }
}
