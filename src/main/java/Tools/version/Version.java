/*
 * Parses a dotted version string into a list of leading integers and a text suffix, and compares
 * two versions: numbers first, then the suffix through VersionUtils. The constructor parses once,
 * and isNewerThan only reads the parsed fields afterwards. A null string (in non-safe mode) or a
 * string not starting with a digit leaves the number list and suffix empty, so it compares like
 * version 0.
 */
package Tools.version;

import java.util.ArrayList;
import java.util.List;

public class Version {

    /**
     * Leading numeric components in order, e.g. "1.2.3beta4" gives [1, 2, 3].
     */
    private final List<Integer> numbers = new ArrayList<>();
    /**
     * Everything from the first non-digit character on, dots restored; stays empty when there is
     * none.
     */
    private String suffix = "";
    private final String versionString;

    public Version(String versionString) {
        this(versionString, false);
    }

    /**
     * With safe true, null or invalid input throws; with safe false the same input is accepted and
     * leaves the version empty.
     */
    public Version(String versionString, boolean safe) {

        if (safe) {
            if (versionString == null)
                throw new NullPointerException("Argument versionString is null");
            if (!VersionUtils.isValid(versionString))
                throw new IllegalArgumentException("Argument versionString is no valid version");
        }

        this.versionString = versionString;
        parse();
    }

    /**
     * Equal versions give false. Example: "1.2" vs "1.2.0" tie on numbers because missing parts
     * count as 0, and both suffixes are empty, so false; "1.2" vs "1.2rc1" gives true because an
     * empty suffix ranks 4, above rc's 3.
     */
    public boolean isNewerThan(Version otherVersion) {
        int result = VersionUtils.compareNumbers(numbers, otherVersion.numbers, false);
        if (result != 0) {
            return result > 0;
        } else {
            int versionResult = VersionUtils.compareVersions(suffix, otherVersion.suffix);
            if (versionResult == 0) {
                return false;
            } else {
                return versionResult > 0;
            }
        }
    }

    public boolean isNewerThan(String otherVersion) {
        // Built in non-safe mode, so an invalid or null string acts as version 0 instead of
        // throwing.
        return isNewerThan(new Version(otherVersion));
    }

    private void parse() {
        if (versionString == null || !VersionUtils.isValid(versionString))
            return;

        // Whitespace is stripped before splitting, so "1. 2" parses as "1.2".
        String string = versionString.replaceAll("\\s", "");
        String[] parts = string.split("\\.");
        StringBuilder suffixBuilder = null;
        boolean suffixes = false;

        // Once a part holds a non-digit, suffixes stays true and every later part is appended
        // whole. Example: "2.0b.x" gives numbers [2, 0] and suffix "b.x".
        for (String part : parts) {
            if (!suffixes) {
                // An empty part, as from "1..2", is not digits-only, but the inner loop finds no
                // non-digit, so it is skipped and parsing stays numeric.
                if (!VersionUtils.isDigitsOnly(part)) {
                    for (int i = 0; i < part.length(); i++) {
                        if (!Character.isDigit(part.charAt(i))) {
                            suffixBuilder = new StringBuilder();

                            // "3rc1" splits into number 3 and suffix "rc1"; "beta" with no leading
                            // digit goes whole into the suffix.
                            if (i > 0) {
                                String number = part.substring(0, i);

                                numbers.add(VersionUtils.parseNumber(number));
                                suffixBuilder.append(part.substring(i));
                            } else {
                                suffixBuilder.append(part);
                            }

                            suffixes = true;
                            break;
                        }
                    }
                } else {
                    numbers.add(VersionUtils.parseNumber(part));
                }
            } else {
                suffixBuilder.append(".").append(part);
            }
        }

        if (suffixBuilder != null) {
            suffix = suffixBuilder.toString();
        }
    }
}
