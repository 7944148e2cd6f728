/*
 * Reads a JSON file at a filesystem path into a JSONObject, and returns null when the file does
 * not exist.
 */
package Tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileReader {

    String filePath;
    Context context;

    public JsonFileReader(Context context, String filePath) {
        this.filePath = filePath;
        this.context = context;
    }


    public JSONObject readJson() throws IOException, JSONException {
        JSONObject jsonObject = null;
        if (new File(filePath).exists()) {
            FileInputStream stream = new FileInputStream(filePath);
            try {
                String jsonStr = IOUtils.toString(stream);
                // Prints the whole file content to standard output before parsing it.
                System.out.println(jsonStr);
                jsonObject = new JSONObject(jsonStr);
            } finally {
                // The stream is closed even when parsing throws, and the JSONException still
                // reaches the caller.
                stream.close();
            }

        }

        return jsonObject;
    }

}
