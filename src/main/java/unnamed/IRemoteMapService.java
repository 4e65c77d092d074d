/*
 * Declares a map service interface with getters and setters for tile configurations, style,
 * layers, legend, camera values, options and descriptive text, plus reset and status queries.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IRemoteMapService extends IInterface {

    void setPrimaryTile(AdUnitConfig tile);

    String getUrl();

    MapStyle getStyle();

    AdUnitConfig getTileData();

    /**
     * The layer list is a raw List, so callers must cast its elements.
     */
    List getLayers();

    void reset();

    String getDescription();

    float getOpacity();

    String getToken();

    AdUnitConfig getSecondaryTile();

    MeasureToolInterface getLegend();

    float getBearing();

    CameraState getCameraState();

    void setTileData(AdUnitConfig data);

    double getCenterLatitude();

    void setSources(AdUnitConfig first, AdUnitConfig second, AdUnitConfig third);

    String getTitle();

    float getTilt();

    boolean isEnabled();

    Bundle getOptions();

    boolean isRunning();

    AdUnitConfig getPrimaryTile();

    String getVersion();

    String getSubtitle();
}
