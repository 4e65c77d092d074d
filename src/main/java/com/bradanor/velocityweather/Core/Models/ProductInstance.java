/*
 * Holds one product instance as a time string, a created string and the Date parsed from the time.
 * It can be built either from the two strings or from two Dates that are formatted back into
 * strings. Both paths share one GMT formatter per thread, and equality and hashing cover all three
 * fields.
 */
package com.bradanor.velocityweather.Core.Models;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * ProductInstance is a model used to store information about an instance of a product.
 */
@SuppressWarnings("unused")
public final class ProductInstance extends APIModel {

    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own copy. The 'Z' is a
     * quoted literal, so the GMT zone set below is what fixes the offset.
     */
    public static final ThreadLocal<SimpleDateFormat> simpleDateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    f.setTimeZone(TimeZone.getTimeZone("GMT"));

                    return f;
                }
            };

    public final String  time;
    public final String  created;
    public final Date    date;

    /**
     * Only time is parsed, so created is stored without being checked against the pattern. A time
     * that does not match the pattern makes this constructor throw ParseException.
     */
    public ProductInstance(String time, String created) throws ParseException {
        this.time = Preconditions.checkNotNull(time, "time cannot be null");
        this.created = Preconditions.checkNotNull(created, "created cannot be null");

        date = simpleDateFormat.get().parse(time);
    }

    public ProductInstance(Date date, Date created) {
        Preconditions.checkNotNull(date, "time cannot be null");
        Preconditions.checkNotNull(created, "created cannot be null");

        this.date = date;

        this.time = simpleDateFormat.get().format(date);
        this.created = simpleDateFormat.get().format(created);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ProductInstance that = (ProductInstance) o;

        return Objects.equals(this.time, that.time) && Objects.equals(this.date, that.date) &&
               Objects.equals(this.created, that.created);

    }

    @Override
    public int hashCode() {
        return Objects.hash(time, date, created);
    }

    @Override
    public String toString() {
        return "ProductInstance{" + time + ", " + created + "}";
    }
}
