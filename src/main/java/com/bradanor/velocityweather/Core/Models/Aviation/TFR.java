package com.bradanor.velocityweather.Core.Models.Aviation;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.APIModel;
import com.google.android.gms.maps.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Temporary Flight Restriction
 */
public final class TFR extends APIModel
{
    /**
     * Altitude represented as above ground level
     */
    public static final int AGL = 0;

    /**
     * Altitude represented as above mean sea level
     */
    public static final int MSL = 1;

    /**
     * Partial fill type
     */
    public static final int PARTIAL = 0;

    /**
     * Solid fill type
     */
    public static final int SOLID = 1;

    /**
     * The time this TFR was issued
     */
    public final String issueTime;

    /**
     * The time this TFR was last modified
     */
    public final String modified;

    /**
     * The NOTAM id
     */
    public final String notamId;

    /**
     * The identifier for this TFR
     */
    public final int identifier;

    /**
     * The type of this TFR
     */
    public final String type;

    /**
     * The shape of this TFR
     */
    public final String shape;

    /**
     * The outline width
     */
    public final int outlineWidth;

    /**
     * The outline color
     */
    public final String outlineColor;

    /**
     * The fill pattern
     */
    public final String fillPattern;

    /**
     * The fill color
     */
    public final String fillColor;

    /**
     * The fill type
     */
    @FillType public final int fillType;

    /**
     * The comment
     */
    public final String comment;

    /**
     * The text
     */
    public final String text;

    /**
     * The name
     */
    public final String name;

    /**
     * The minimum altitude
     */
    public final DataValue altitudeMin;

    /**
     * The minimum altitude reference point
     */
    @AltitudeReferencePoint public final int altitudeMinReferencePoint;

    /**
     * The maximum altitude
     */
    public final DataValue altitudeMax;

    /**
     * The maximum altitude reference point
     */
    @AltitudeReferencePoint public final int altitudeMaxReferencePoint;

    /**
     * List of bounding polygons for this TFR
     */
    public final List<List<LatLng>> polygons;

    /**
     * TFR constructor
     *
     * @param builder the builder
     */
    private TFR(Builder builder)
    {
        this.issueTime = builder.issueTime;
        this.modified = builder.modified;
        this.notamId = builder.notamId;
        this.identifier = builder.identifier;
        this.type = builder.type;
        this.shape = builder.shape;
        this.outlineWidth = builder.outlineWidth;
        this.outlineColor = builder.outlineColor;
        this.fillPattern = builder.fillPattern;
        this.fillColor = builder.fillColor;
        // The fill type and reference points are plain ints; the marker annotations are kept only
        // in source, so nothing checks at run time that they hold PARTIAL/SOLID or AGL/MSL.
        this.fillType = builder.fillType;
        this.comment = builder.comment;
        this.text = builder.text;
        this.name = builder.name;
        this.altitudeMin = builder.altitudeMin;
        this.altitudeMinReferencePoint = builder.altitudeMinReferencePoint;
        this.altitudeMax = builder.altitudeMax;
        this.altitudeMaxReferencePoint = builder.altitudeMaxReferencePoint;

        // A fresh outer list is made so that later adding or removing polygons in the builder's
        // list does not affect this TFR, though inner lists are still shared.
        List<List<LatLng>> pathBuilders = new ArrayList<>();

        // A missing polygon list gives an empty, read-only outer list rather than null.
        if (builder.polygons != null) {
            for (List<LatLng> polygon : builder.polygons)
            {
                // Each inner polygon is wrapped, not copied, so points added to the caller's lists
                // later still show through; a null polygon would make this call fail.
                pathBuilders.add(Collections.unmodifiableList(polygon));
            }
        }

        // The outer list and every inner list are read-only views; neither can be changed through
        // this TFR.
        this.polygons = Collections.unmodifiableList(pathBuilders);
    }

    /**
     * Creates a new TFR builder
     *
     * @return a new TFR builder
     */
    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        TFR tfr = (TFR) o;

        // Int fields are compared first since they are cheap and cannot be null.
        if (this.identifier != tfr.identifier)
        {
            return false;
        }
        if (this.outlineWidth != tfr.outlineWidth)
        {
            return false;
        }
        if (this.fillType != tfr.fillType)
        {
            return false;
        }
        if (this.altitudeMinReferencePoint != tfr.altitudeMinReferencePoint)
        {
            return false;
        }
        if (this.altitudeMaxReferencePoint != tfr.altitudeMaxReferencePoint)
        {
            return false;
        }
        if (this.issueTime != null ? !this.issueTime.equals(tfr.issueTime) : tfr.issueTime != null)
        {
            return false;
        }
        if (this.modified != null ? !this.modified.equals(tfr.modified) : tfr.modified != null)
        {
            return false;
        }
        if (this.notamId != null ? !this.notamId.equals(tfr.notamId) : tfr.notamId != null)
        {
            return false;
        }
        if (this.type != null ? !this.type.equals(tfr.type) : tfr.type != null)
        {
            return false;
        }
        if (this.shape != null ? !this.shape.equals(tfr.shape) : tfr.shape != null)
        {
            return false;
        }
        if (this.outlineColor != null ? !this.outlineColor.equals(tfr.outlineColor) : tfr.outlineColor != null)
        {
            return false;
        }
        if (this.fillPattern != null ? !this.fillPattern.equals(tfr.fillPattern) : tfr.fillPattern != null)
        {
            return false;
        }
        if (this.fillColor != null ? !this.fillColor.equals(tfr.fillColor) : tfr.fillColor != null)
        {
            return false;
        }
        if (this.comment != null ? !this.comment.equals(tfr.comment) : tfr.comment != null)
        {
            return false;
        }
        if (this.text != null ? !this.text.equals(tfr.text) : tfr.text != null)
        {
            return false;
        }
        if (this.name != null ? !this.name.equals(tfr.name) : tfr.name != null)
        {
            return false;
        }
        // Altitudes compare through DataValue.equals, so their equality rules decide whether two
        // TFRs match.
        if (this.altitudeMin != null ? !this.altitudeMin.equals(tfr.altitudeMin) : tfr.altitudeMin != null)
        {
            return false;
        }
        if (this.altitudeMax != null ? !this.altitudeMax.equals(tfr.altitudeMax) : tfr.altitudeMax != null)
        {
            return false;
        }
        // The constructor never leaves polygons null; comparison is element by element and in
        // order, including the order of points inside each polygon.
        return this.polygons != null ? this.polygons.equals(tfr.polygons) : tfr.polygons == null;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, in a fixed order, so equal TFRs get equal
        // hashes; null fields count as zero.
        int result = this.issueTime != null ? this.issueTime.hashCode() : 0;
        result = 31 * result + (this.modified != null ? this.modified.hashCode() : 0);
        result = 31 * result + (this.notamId != null ? this.notamId.hashCode() : 0);
        // Ints are folded in directly; overflow wraps silently, which is acceptable for a hash.
        result = 31 * result + this.identifier;
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + (this.shape != null ? this.shape.hashCode() : 0);
        result = 31 * result + this.outlineWidth;
        result = 31 * result + (this.outlineColor != null ? this.outlineColor.hashCode() : 0);
        result = 31 * result + (this.fillPattern != null ? this.fillPattern.hashCode() : 0);
        result = 31 * result + (this.fillColor != null ? this.fillColor.hashCode() : 0);
        result = 31 * result + this.fillType;
        result = 31 * result + (this.comment != null ? this.comment.hashCode() : 0);
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.altitudeMin != null ? this.altitudeMin.hashCode() : 0);
        result = 31 * result + this.altitudeMinReferencePoint;
        result = 31 * result + (this.altitudeMax != null ? this.altitudeMax.hashCode() : 0);
        result = 31 * result + this.altitudeMaxReferencePoint;
        result = 31 * result + (this.polygons != null ? this.polygons.hashCode() : 0);
        return result;
    }

    /**
     * Source-only retention: these act as markers for tools and are gone from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AltitudeReferencePoint
    { }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FillType
    { }

    /**
     * TFR builder
     */
    public static final class Builder
    {
        public String issueTime;
        public String modified;
        public String notamId;
        public int identifier;
        public String type;
        public String shape;
        public int outlineWidth;
        public String outlineColor;
        public String fillPattern;
        public String fillColor;
        public int fillType;
        public String comment;
        public String text;
        public String name;
        public DataValue altitudeMin;
        @AltitudeReferencePoint public int altitudeMinReferencePoint;
        public DataValue altitudeMax;
        @AltitudeReferencePoint public int altitudeMaxReferencePoint;
        /**
         * Not set in the constructor, so it stays null until polygons is called; the TFR
         * constructor turns that into an empty list.
         */
        public List<List<LatLng>> polygons;

        public Builder()
        {
            this.issueTime = null;
            this.modified = null;
            this.notamId = null;
            this.identifier = 0;
            this.type = null;
            this.shape = null;
            this.outlineWidth = 0;
            this.outlineColor = null;
            this.fillPattern = null;
            this.fillColor = null;
            // A fill type of zero is the same value as PARTIAL, so a TFR built without a fill type
            // reads as partial fill.
            this.fillType = 0;
            this.comment = null;
            this.text = null;
            this.name = null;
            this.altitudeMin = null;
            // Both altitude references default to AGL, so an unset reference means above ground
            // level rather than sea level.
            this.altitudeMinReferencePoint = AGL;
            this.altitudeMax = null;
            this.altitudeMaxReferencePoint = AGL;
        }

        /**
         * Sets the maximum altitude
         *
         * @param altitudeMax the maximum altitude
         * @return this builder
         */
        public Builder altitudeMax(DataValue altitudeMax)
        {
            this.altitudeMax = altitudeMax;
            return this;
        }

        /**
         * Sets the maximum altitude reference point
         *
         * @param altitudeMaxReferencePoint the maximum altitude reference point
         * @return this builder
         */
        public Builder altitudeMaxReferencePoint(@AltitudeReferencePoint int altitudeMaxReferencePoint)
        {
            this.altitudeMaxReferencePoint = altitudeMaxReferencePoint;
            return this;
        }

        /**
         * Sets the minimum altitude
         *
         * @param altitudeMin the minimum altitude
         * @return this builder
         */
        public Builder altitudeMin(DataValue altitudeMin)
        {
            this.altitudeMin = altitudeMin;
            return this;
        }

        /**
         * Sets the minimum altitude reference point
         *
         * @param altitudeMinReferencePoint the minimum altitude reference point
         * @return this builder
         */
        public Builder altitudeMinReferencePoint(@AltitudeReferencePoint int altitudeMinReferencePoint)
        {
            this.altitudeMinReferencePoint = altitudeMinReferencePoint;
            return this;
        }

        /**
         * Builds a new TFR
         *
         * @return a new TFR
         */
        public TFR build()
        {
            // No validation is done; every unset string or altitude comes through as null.
            return new TFR(this);
        }

        /**
         * Sets the comment
         *
         * @param comment the comment
         * @return this builder
         */
        public Builder comment(String comment)
        {
            this.comment = comment;
            return this;
        }

        /**
         * Sets the fill color
         *
         * @param fillColor the fill color
         * @return this builder
         */
        public Builder fillColor(String fillColor)
        {
            this.fillColor = fillColor;
            return this;
        }

        /**
         * Sets the fill pattern
         *
         * @param fillPattern the fill pattern
         * @return this builder
         */
        public Builder fillPattern(String fillPattern)
        {
            this.fillPattern = fillPattern;
            return this;
        }

        /**
         * Sets the fill type
         *
         * @param fillType the fill type
         * @return this builder
         */
        public Builder fillType(@FillType int fillType)
        {
            this.fillType = fillType;
            return this;
        }

        /**
         * Sets the identifier
         *
         * @param identifier the identifier
         * @return this builder
         */
        public Builder identifier(int identifier)
        {
            this.identifier = identifier;
            return this;
        }

        /**
         * Sets the issue time
         *
         * @param issueTime the issue time
         * @return this builder
         */
        public Builder issueTime(String issueTime)
        {
            this.issueTime = issueTime;
            return this;
        }

        /**
         * Sets the modified time
         *
         * @param modified the modified date
         * @return this builder
         */
        public Builder modified(String modified)
        {
            this.modified = modified;
            return this;
        }

        /**
         * Sets the name
         *
         * @param name the name
         * @return this builder
         */
        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        /**
         * Sets the NOTAM id
         *
         * @param notamId the notam id
         * @return this builder
         */
        public Builder notamId(String notamId)
        {
            this.notamId = notamId;
            return this;
        }

        /**
         * Sets the outline color
         *
         * @param outlineColor the outline color
         * @return this builder
         */
        public Builder outlineColor(String outlineColor)
        {
            this.outlineColor = outlineColor;
            return this;
        }

        /**
         * Sets the outline width
         *
         * @param outlineWidth the outline width
         * @return this builder
         */
        public Builder outlineWidth(int outlineWidth)
        {
            this.outlineWidth = outlineWidth;
            return this;
        }

        /**
         * Sets the polygons
         *
         * @param polygons the polygons
         * @return this builder
         */
        public Builder polygons(List<List<LatLng>> polygons)
        {
            // The outer list is copied when the TFR is built, but the inner point lists are kept
            // by reference.
            this.polygons = polygons;
            return this;
        }

        /**
         * Sets the shape
         *
         * @param shape the shape
         * @return this builder
         */
        public Builder shape(String shape)
        {
            this.shape = shape;
            return this;
        }

        /**
         * Sets the text
         *
         * @param text the text
         * @return this builder
         */
        public Builder text(String text)
        {
            this.text = text;
            return this;
        }

        /**
         * Sets the type
         *
         * @param type the type
         * @return this builder
         */
        public Builder type(String type)
        {
            this.type = type;
            return this;
        }
    }
}
