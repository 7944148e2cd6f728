/*
 * Unchecked exception for a failed date conversion, optionally wrapping the cause that raised it.
 */
package com.mivino.converter;

@SuppressWarnings("serial")
public class ConversionException extends RuntimeException {

    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
