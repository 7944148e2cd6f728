/*
 * Wraps one string to URL-encode or URL-decode it as UTF-8 form data. If the charset is
 * unsupported, each method returns the text unchanged.
 */
package app.util;

import Tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlCodec {
    String tag = UrlCodec.class.getSimpleName();
    AppLogger logger = new AppLogger(UrlCodec.class);
    String text;

    public UrlCodec(String text1) {
        text = text1;
    }

    public String encode() {
        String encoded = text;
        try {
            // Empty or null text encodes to "" without calling URLEncoder.
            if (AppUtils.isEmptyOrNull(text))
                return "";
            // Form encoding: a space becomes "+" and "a&b" becomes "a%26b".
            encoded = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            logger.logError("URLEncode", e.getMessage());
        }
        return encoded;
    }

    public String decode() {
        String decoded = text;
        try {
            // Reverses the encoding: "+" becomes a space again and "%26" becomes "&".
            decoded = URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }
}
