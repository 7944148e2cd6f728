/*
 * Lists five kinds of request body, from form URL-encoded to binary.
 */
package com.github.library.type;

public enum BodyType {
    FormUrlEncode,

    MultiPart,

    RawJSON,

    RawTEXTPlain,

    Binary
}
