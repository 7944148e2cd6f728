/*
 * Converts a year, month and day by running DateAlgorithm into a fresh Result and wrapping it in a
 * ConvertedDate. A thrown exception or a non-zero return code becomes a ConversionException. The
 * locale only sets up the formatter handed to the result.
 */
package com.mivino.converter;

import java.util.Locale;

public class DateConverter {
    private final LocaleIdentityFormatter converter;

    public DateConverter(Locale locale) {
        this.converter = new LocaleIdentityFormatter(locale);
    }

    public ConvertedDate convert(int year, int month, int day) {
        final DateAlgorithm.Result date = new DateAlgorithm.Result();
        int error;
        try {
            error = DateAlgorithm.convert(date, year, month, day);
        } catch (Exception e) {
            // The message lists the values as day, month, year, the reverse of the parameter
            // order.
            throw new ConversionException(String.format("Error while converting (%d, %d, %d)",
                    day, month, year), e);
        }

        // a non-zero result is an error code
        if (error != 0) {
            throw new ConversionException(
                    String.format("Error while converting (%d, %d, %d) (error=%d)",
                            day, month, year, error));
        }

        return new ConvertedDate(date, day, month, year, converter, 0);
    }
}
