package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in of the Quran media hosts Tools.QuranAudioUrls names, under /quran-media/: the audio
 * host's <reciter>/<sss><vvv>.mp3 (one verse of one sura: a short plain tone made on the fly, its
 * pitch after the verse number, WAV data under the .mp3 name) and the text host's
 * app/data/<key>.txt (translation files from stubs/server/translations, or the directory the
 * system property standin.translations names).
 */
class MediaHost {

    /** Verses per sura, sura n at index n - 1. */
    private static final int[] VERSES = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99,
            128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75,
            85, 54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12,
            12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15,
            21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    private static final Pattern VERSE = Pattern.compile("/quran-media/audio/[\\w-]+/(\\d{3})(\\d{3})\\.mp3");
    private static final Pattern TEXT = Pattern.compile("/quran-media/text/app/data/([\\w.-]+)\\.txt");
    private static final int RATE = 8000;

    private final Path translations = Paths.get(System.getProperty("standin.translations", "stubs/server/translations"));

    void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher verse = VERSE.matcher(path);
            Matcher text = TEXT.matcher(path);
            if (verse.matches() && isVerse(Integer.parseInt(verse.group(1)), Integer.parseInt(verse.group(2)))) {
                send(exchange, 200, "audio/mpeg", tone(Integer.parseInt(verse.group(2))));
            } else if (text.matches() && Files.isRegularFile(translations.resolve(text.group(1) + ".txt"))) {
                send(exchange, 200, "text/plain; charset=utf-8", Files.readAllBytes(translations.resolve(text.group(1) + ".txt")));
            } else {
                send(exchange, 404, "text/plain", ("no such file: " + path).getBytes("UTF-8"));
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean isVerse(int sura, int verse) {
        return sura >= 1 && sura <= VERSES.length && verse >= 1 && verse <= VERSES[sura - 1];
    }

    /** A fifth of a second of 8-bit mono sine, 300 Hz plus 10 Hz for each verse number. */
    private static byte[] tone(int verse) throws IOException {
        int samples = RATE / 5;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes("US-ASCII"));
        writeInt(out, 36 + samples);
        out.write("WAVEfmt ".getBytes("US-ASCII"));
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, RATE);
        writeInt(out, RATE);
        writeShort(out, 1);
        writeShort(out, 8);
        out.write("data".getBytes("US-ASCII"));
        writeInt(out, samples);
        for (int i = 0; i < samples; i++)
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * (300 + 10 * verse) * i / RATE)));
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, value >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
