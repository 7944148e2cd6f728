/*
 * Builds text from a date-format-style pattern in one scan, counting how often the current
 * character repeats and whether it sits inside single quotes. A run of letters is resolved through
 * the resolver at its last character, with the run length as the count. Numbers are zero-padded to
 * that length, so "yyyy" with value 7 gives "0007".
 */
package com.mivino.pattern;

import java.text.NumberFormat;
import java.util.Locale;

public class PatternFormatter {

    /**
     * Returning null for a letter makes formatPattern throw IllegalArgumentException.
     */
    public interface PatternFieldResolver {
        Object resolve(char patternChar, int patternCharCount);
    }

    /**
     * @param pattern      Date Format Patterns
     * @param fieldFetcher Resolve pattern char to value
     */
    public static String formatPattern(String pattern, PatternFieldResolver fieldFetcher) {
        // Locale.ROOT with grouping off writes 12345 as plain digits, not 12,345.
        NumberFormat formater = NumberFormat.getNumberInstance(Locale.ROOT);
        formater.setGroupingUsed(false);
        StringBuilder ret = new StringBuilder();

        int parseContinousCharCount = 0;
        boolean inQuotes = false;
        int parseIndex = 0;
        // An empty pattern gives maxIndex -1, so the loop never runs and the result is empty.
        final int maxIndex = pattern.length() - 1;
        while (parseIndex <= maxIndex) {
            int nextParseIndex = parseIndex + 1;
            char curParseChar = pattern.charAt(parseIndex);
            if (parseIndex > 0 && curParseChar == pattern.charAt(parseIndex - 1)) {
                parseContinousCharCount++;
            } else {
                parseContinousCharCount = 1;
            }

            if (curParseChar == '\'') {
                if (inQuotes) {
                    // Reached when an opening quote is followed at once by a quote, so an unquoted
                    // '' emits one quote and closes again.
                    if (parseContinousCharCount == 2) {
                        ret.append(curParseChar);
                    } else if (parseIndex != maxIndex && pattern.charAt(nextParseIndex) == '\'') {
                        // A doubled quote inside quoted text emits one literal quote and stays quoted.
                        ret.append(curParseChar);
                        parseIndex = nextParseIndex;
                        // Resetting to 0 lets a following quote count as 1, so "'a'''" yields "a'"
                        // and the last quote closes.
                        parseContinousCharCount = 0;
                        parseIndex++;
                        continue;
                    }
                    parseContinousCharCount = 0;
                    inQuotes = false;
                } else {
                    inQuotes = true;
                }
            } else if (inQuotes) {
                ret.append(curParseChar);
            } else if (parseIndex != maxIndex && curParseChar == pattern.charAt(nextParseIndex)) {
                // run of the same character continues; handled at its last occurrence
            } else if ((curParseChar >= 'a' && curParseChar <= 'z' || curParseChar >= 'A' && curParseChar <= 'Z')) {
                Object ref = fieldFetcher.resolve(curParseChar, parseContinousCharCount);
                if (ref == null) {
                    throw new IllegalArgumentException("Illegal pattern character '" + curParseChar + "'");
                }
                if (ref instanceof Number) {
                    // The formatter is shared across fields, so the minimum digit count is set
                    // again for each run.
                    formater.setMinimumIntegerDigits(parseContinousCharCount);
                    ret.append(formater.format(ref));
                } else {
                    ret.append(ref);
                }
            } else {
                // Non-letter characters are written at the end of their run, once per repetition.
                for (int i = 0; i < parseContinousCharCount; i++) {
                    ret.append(curParseChar);
                }
            }

            parseIndex++;
        }
        return ret.toString();
    }
}
