package com.miveVia.requestid;

import java.security.SecureRandom;

/**
 * Random letters and digits of a fixed length, e.g. the client nonce of a signed request.
 */
public class RandomString {

    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final char[] buf;

    public RandomString(int length) {
        buf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buf.length; i++)
            buf[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        return new String(buf);
    }
}
