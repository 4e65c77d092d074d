package com.bradanor.velocityweather.Core.Parsers;

import com.bradanor.velocityweather.Core.Models.APIList;
import com.bradanor.velocityweather.Core.Models.APIModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the parsers that turn an API response's data into a model {@code T} or, for a data
 * array, into a list of them ({@code L}).
 */
public abstract class Parser<T extends APIModel, L extends APIList<T>> {

    public T parse(JSONObject json) {
        return parseDataItem(json);
    }

    /**
     * Runs parseDataItem on each object of the array; items that are not objects or that parse to
     * null are skipped.
     */
    public APIList<T> parse(JSONArray json) {
        // Entries that are not objects are skipped, and the order of the kept items follows the
        // array.
        List<T> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            T parsed = item == null ? null : parseDataItem(item);
            if (parsed != null)
                items.add(parsed);
        }
        return new APIList<>(items);
    }

    public abstract T parseDataItem(JSONObject item);

    /**
     * Parses an API time, yyyy-MM-ddTHH:mm:ssZ in UTC.
     */
    public Date getBaronDateParse(String date) throws ParseException {
        // A null date is signalled as ParseException so callers treat a missing time like a
        // malformed one.
        if (date == null)
            throw new ParseException("no date", 0);
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The Z is
        // matched as a literal, so UTC must be set explicitly.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date);
    }
}
