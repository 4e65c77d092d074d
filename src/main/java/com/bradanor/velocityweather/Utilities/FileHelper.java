/*
 * Loads a classpath resource as text and parses it into a JSONObject, opening the resource through
 * the class loader and reading the stream line by line.
 */
package com.bradanor.velocityweather.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to read files from classpath resources and json helper
 */
public class FileHelper {

    public static JSONObject getJSONDataFromFile(String file) {

        InputStream inputStream = FileHelper.class.getClassLoader().getResourceAsStream(file);

        // Read and parse failures both surface as NullPointerException whose message names the
        // file.
        try {
            return new JSONObject(readFromInputStream(inputStream));
        } catch (IOException e) {
            throw new NullPointerException("File reading error - " + file);
        } catch (JSONException e) {
            throw new NullPointerException("JSON parsing error - " + file);
        }
    }


    public static String readFromInputStream(InputStream inputStream) throws IOException {
        StringBuilder builder = new StringBuilder();

        // readLine drops line terminators, so each line is re-joined with a newline; an empty
        // stream yields an empty string, and closing the reader also closes the stream.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {

            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line).append("\n");
            }
        }

        return builder.toString();
    }
}
