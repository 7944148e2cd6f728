package com.miveVia.requestid;

import java.math.BigInteger;
import java.util.UUID;

/**
 * Version-1 (time-based) UUIDs: the timestamp is the time in 100 ns units since 1582-10-15, the
 * clock sequence and node are taken from the MD5 of the client id and nonce.
 */
public class TimeBasedUUIDGenerator {

    private static final long GREGORIAN_OFFSET = 0x01B21DD213814000L;

    public static UUID generateId(String clientId, String nonce, long timeMillis) {
        long time = timeMillis * 10000 + GREGORIAN_OFFSET;
        long msb = (time << 32) | ((time >>> 16) & 0xFFFF0000L) | 0x1000L | ((time >>> 48) & 0x0FFFL);
        long hash = new BigInteger(General.md5(clientId + "|" + nonce).substring(0, 16), 16).longValue();
        long lsb = (hash & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        return new UUID(msb, lsb);
    }
}
