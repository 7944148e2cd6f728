/*
 * Holds the exception of a failed result; transient leaves it out of Java serialization.
 */
package com.github.library.auth;

public class ApiResult {

    protected transient Exception exception;

    public ApiResult(Exception exception) {
        this.exception = exception;
    }

}
