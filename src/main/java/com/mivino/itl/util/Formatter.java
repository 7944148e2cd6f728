/*
 * Expands a pattern in which each run of one ASCII letter is replaced by what the Mapper returns
 * for that letter and run length, other characters are copied as they are, and text inside single
 * quotes is copied literally.
 */
package com.mivino.itl.util;

import java.text.NumberFormat;
import java.util.Locale;

public class Formatter {

	public static String format(String pattern, Mapper mapper) {
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ROOT);
		numberFormat.setGroupingUsed(false);
		StringBuilder sb = new StringBuilder();
		int length = pattern.length() - 1;
		int repeatedSequenceCount = 0;
		boolean isPatternSegment = false;

		for (int i = 0; i <= length; ++i) {
			char ch = pattern.charAt(i);
			if (i > 0 && ch == pattern.charAt(i - 1)) {
				++repeatedSequenceCount;
			} else {
				repeatedSequenceCount = 1;
			}

			if (ch == '\'') {
				if (isPatternSegment) {
					// A pair of quotes with nothing between them emits one literal quote.
					if (repeatedSequenceCount == 2) {
						sb.append(ch);
					}
					repeatedSequenceCount = 0;
					isPatternSegment = false;
				} else {
					isPatternSegment = true;
				}
			} else if (isPatternSegment) {
				sb.append(ch);
			} else if (i == length || ch != pattern.charAt(i + 1)) {
				if ((ch < 97 || ch > 122) && (ch < 65 || ch > 90)) {
					for (int j = 0; j < repeatedSequenceCount; j++) {
						sb.append(ch);
					}
				} else {
					Object value = mapper.applyFormat(ch, repeatedSequenceCount);
					if (value == null) {
						throw new IllegalArgumentException("Illegal pattern character '" + ch + "'");
					}

					if (value instanceof Number) {
						numberFormat.setMinimumIntegerDigits(repeatedSequenceCount);
						sb.append(numberFormat.format(value));
					} else {
						sb.append(value);
					}
				}
			}
		}

		return sb.toString();
	}

	public interface Mapper {
		Object applyFormat(char ch, int repeatedSequenceCount);
	}
}
