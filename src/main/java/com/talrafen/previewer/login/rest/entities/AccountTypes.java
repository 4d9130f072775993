/*
 * Defines the supported external account kinds, each tied to a numeric code.
 */
package com.talrafen.previewer.login.rest.entities;

public enum AccountTypes {
    GOOGLE(1),
    FACEBOOK(2),
    TWITTER(3),
    VK(4);

    private int value;

    AccountTypes(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code rather than the constant name, so GOOGLE becomes "1".
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
