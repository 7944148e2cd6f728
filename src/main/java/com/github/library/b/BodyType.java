package com.github.library.b;

public enum BodyType {
    FormUrlEncode,

    MultiPart,

    RawJSON,

    RawTEXTPlain,

    Binary
}
