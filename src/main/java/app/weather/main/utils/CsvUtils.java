package app.weather.main.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CsvUtils {

    /**
     * Every number of the CSV text, cells split by commas and lines; blank cells are skipped.
     */
    public static List<Long> parseLongList(InputStream in) throws IOException {
        List<Long> list = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            for (String cell : line.split(",")) {
                if (!cell.trim().isEmpty()) {
                    list.add(Long.parseLong(cell.trim()));
                }
            }
        }
        return list;
    }
}
