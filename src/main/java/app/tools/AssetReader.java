/*
 * Reads a bundled asset as text line by line. Lines are joined without separators, so a file
 * holding a, newline, b yields ab.
 */
package app.tools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAssetText(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(fileName)))) {

                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or a null context, is printed, and the text
            // read so far is returned, possibly empty.
            e.printStackTrace();
        }

        return content.toString();
    }
}
