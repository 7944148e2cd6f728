/*
 * Static helpers behind Version: validating text, comparing numeric component lists, and ranking
 * suffixes. A suffix ranks by the first keyword found in the order rc (3), beta (2), alpha (1, or
 * 0 with "pre"); an empty or unrecognized suffix ranks 4, above every prerelease. Equal prerelease
 * ranks are then broken by the digits right after the keyword.
 */
package Tools.version;

import java.util.List;

public class VersionUtils {

    /**
     * Returns the index just past the rank's keyword, lowercased first. Ranks 0 and 1 both look
     * for "alpha", since a rank-0 suffix also contains it. Example: "Beta12" with rank 2 gives 0 +
     * 4 = 4.
     */
    private static int getSuffixStart(String string, int stability) {
        string = string.toLowerCase();
        if (stability == 3) {
            return string.indexOf("rc") + 2;
        } else if (stability == 2) {
            return string.indexOf("beta") + 4;
        } else if (stability == 1 || stability == 0) {
            return string.indexOf("alpha") + 5;
        } else {
            return 0;
        }
    }

    /**
     * Reads the run of consecutive digits at the keyword's end, allowing one non-digit before it,
     * since only the next two characters are checked. Example: "rc-12a" starts at 2, sees "-1",
     * skips '-', reads "12", stops at 'a' and returns 12; "beta" starts at its length and returns
     * 0.
     */
    private static int getSuffixNumber(String suffix, int stability) {
        int start = getSuffixStart(suffix, stability);

        int end = start;

        if (end < suffix.length() && containsDigit(suffix.substring(end, Math.min(end + 2, suffix.length())))) {
            StringBuilder numberBuilder = new StringBuilder();
            int lastIndex = -1;

            while (end < suffix.length() && (lastIndex == -1 || lastIndex + 1 == end)) {
                if (Character.isDigit(suffix.charAt(end))) {
                    numberBuilder.append(suffix.charAt(end));
                    lastIndex = end;
                }
                end++;
            }

            String number = numberBuilder.toString();
            return parseNumber(number);
        }

        return 0;
    }

    private static boolean containsDigit(CharSequence chars) {
        int len = chars.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (Character.isDigit(chars.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks run in order, so "alpha-rc" ranks 3 and "prealpha" ranks 0; "final" ranks 4 like an
     * empty suffix.
     */
    private static int getStabilityRank(String suffix) {
        if (suffix.length() > 0) {
            String string = suffix.toLowerCase();
            if (string.contains("rc")) {
                return 3;
            } else if (string.contains("beta")) {
                return 2;
            } else if (string.contains("alpha")) {
                return !string.contains("pre") ? 1 : 0;
            } else {
                return 4;
            }
        } else {
            return 4;
        }
    }

    /**
     * Returns 1, -1 or 0. Example: "beta2" vs "beta10" both rank 2, numbers 2 and 10, so -1. Two
     * rank-4 suffixes such as "x" and "y" always tie.
     */
    static int compareVersions(String suffix1, String suffix2) {
        if (suffix1.length() > 0 || suffix2.length() > 0) {
            int stab1 = getStabilityRank(suffix1);
            int stab2 = getStabilityRank(suffix2);

            if (stab1 > stab2) {
                return 1;
            }
            if (stab1 < stab2) {
                return -1;
            }

            // Rank 4 has no keyword, so no suffix number is read.
            if (stab1 != 4 && stab2 != 4) {
                int num1 = getSuffixNumber(suffix1, stab1);
                int num2 = getSuffixNumber(suffix2, stab2);

                if (num1 > num2) {
                    return 1;
                }
                if (num1 < num2) {
                    return -1;
                }
            }
        }

        return 0;
    }

    static int compareNumbers(List<Integer> numbers, List<Integer> otherNumbers, boolean camouflage) {
        int len = numbers.size();
        int otherLen = otherNumbers.size();
        int max;
        if (camouflage) {
            max = otherLen;
        } else {
            max = Math.max(len, otherLen);
        }

        for (int i = 0; i < max; i++) {
            int num = i < len ? numbers.get(i) : 0;
            int otherNum = i < otherLen ? otherNumbers.get(i) : 0;

            if (num > otherNum) return 1;
            if (num < otherNum) return -1;
        }

        return 0;
    }

    /**
     * Empty input returns false.
     */
    static boolean isDigitsOnly(CharSequence versionString) {
        int len = versionString.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (!Character.isDigit(versionString.charAt(i)))
                    return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks only that the first non-whitespace character is a digit, so "1abc" passes and " a1"
     * does not; null throws NullPointerException from trim.
     */
    static boolean isValid(String versionString) {
        String string = versionString.trim();
        return string.length() > 0 && Character.isDigit(string.charAt(0));
    }

    /**
     * Keeps at most nine digits, which always fit in an int: "12345678901" parses as 123456789.
     * Input must be non-empty digits or parseInt throws NumberFormatException.
     */
    static int parseNumber(String number) {
        if (number.length() > 9) {
            number = number.substring(0, 9);
        }
        return Integer.parseInt(number);
    }
}
