/*
 * Returns each input string unchanged; the constructor keeps no reference to the locale it
 * receives.
 */
package com.mivino.converter;

import java.util.Locale;

final class LocaleIdentityFormatter {
    LocaleIdentityFormatter(Locale locale) {
        if (locale == null) {
            Locale.getDefault();
        }
    }

    String identity(String input) {
        return input;
    }
}
