package io.belledex.telematica.entities;

import android.content.Context;

/*
 * Helper class that simply creates Strings
 * that are either loaded from resources (int)
 * or just takes an existing String object.
 */
public class StringDesc {
    private Integer id;
    private String message;

    public StringDesc(int id) {
        this.id = id;
    }

    public StringDesc(String message) {
        this.message = message;
    }

    /**
     * A literal message wins; otherwise the resource id is used, which must be set or unboxing
     * throws.
     */
    public String getString(Context context) {
        if (message != null) {
            return message;
        }
        return context.getString(id);
    }

}
