package com.bradanor.velocityweather.Core.Models.NWS;

import com.bradanor.velocityweather.Core.Models.APIModel;
import com.bradanor.velocityweather.Core.Resources;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Represents a National Weather Service alert polygon.
 */
public final class AlertPolygon extends APIModel {

  /**
   * The NWS alert code.
   */
  public final String code;

  /**
   * The NWS alert type.
   */
  public final String type;

  // Description text of the alert
  public final String text;

  // Date when this product expires
  public final Date validEnd;

  // Coordinates comprising alert area.
  public final List<LatLng> points;

  // LatLngBounds that can be used to fit alert into a map view.
  public final LatLngBounds bounds;

  // Alert colors are applied based on the code value.
  public int strokeColor;
  public int fillColor;

  /**
   * All five values must be non-null, and points must hold at least three coordinates, or
   * construction fails before any color is assigned.
   */
  public AlertPolygon(String code,
               String type,
               String text,
               List<LatLng> points,
               Date validEnd) {
    this.code = Preconditions.checkNotNull(code, "code cannot be null");
    this.type = Preconditions.checkNotNull(type, "type cannot be null");
    this.text = Preconditions.checkNotNull(text, "text cannot be null");
    this.validEnd = Preconditions.checkNotNull(validEnd, "validEnd cannot be null");
    this.points = Preconditions.checkNotNullOrSize(points, 3, "points cannot be null or has size < 3");
    // Bounds are computed once here, so points must already be assigned; the list is not copied,
    // and later changes to it won't update bounds.
    this.bounds = getBounds();

    // Codes with no entry in alertColors leave both colors at 0, which is fully transparent.
    final Integer c = Resources.alertColors.get(code);
    if (c != null) {
      strokeColor = c;
      // Keeps the stroke's RGB and forces alpha to 0x80, about half opacity. Example: 0xFFFF0000
      // becomes 0x80FF0000.
      fillColor = (strokeColor & 0x00FFFFFF) | 0x80000000;
    }
  }

  /**
   * Expands a bounds builder over every point and returns the smallest box that contains them all.
   */
  private LatLngBounds getBounds() {
    final LatLngBounds.Builder bounds = LatLngBounds.builder();
    for (LatLng point : points) {
      bounds.include(point);
    }
    return bounds.build();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final AlertPolygon that = (AlertPolygon) o;
    // The colors and bounds are left out because they are derived from code and points.
    return Objects.equals(this.code, that.code)
        && Objects.equals(this.type, that.type)
        && Objects.equals(this.text, that.text)
        && Objects.equals(this.validEnd, that.validEnd)
        && Objects.equals(this.points, that.points);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, type, text, validEnd, points);
  }
}
