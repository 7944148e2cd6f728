/*
 * Auth modes with fixed integer codes 0 to 3. Parse maps a code back, and an unknown code such as
 * 7 gives NO_AUTH.
 */
package com.github.library.type;

public enum AuthType {
    NO_AUTH(0),

    BASIC_AUTH(1),

    BEARER_AUTH(2),

    OAUTH2_AUTH(3);

    private final int value;

    AuthType(int value) {
        this.value = value;
    }

    public static AuthType Parse(int value) {
        if (value == 0)
            return NO_AUTH;

        for (AuthType authType : AuthType.values()) {
            if (authType.value == value)
                return authType;
        }

        return NO_AUTH;
    }

    public int getCode() {
        return value;
    }

}
