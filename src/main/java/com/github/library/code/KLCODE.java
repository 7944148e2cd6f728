package com.github.library.code;

import com.github.library.b.ErrorCode;

/**
 * The error codes under the name ContentServiceV1Impl reads them.
 */
public final class KLCODE {
    public static final ErrorCode ParseException = ErrorCode.ParseException;
}
