package unnamed;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.Units;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast SDK's look: its theme and chart colours, whether the current location header is
 * hidden, and the units values are shown in, which follow the SDK's measurement system.
 */
public class ThemeSettings {
    /**
     * Volatile, so a thread that reads a non-null instance also sees its fields set by the
     * constructor.
     */
    public static volatile ThemeSettings instance = null;

    public boolean currentLocationHidden = false;
    public String themeColor = "#2E9BD6";
    public String pieColor = "#F2A93B";

    public final List<UnitsListener> listeners = new ArrayList<>();
    public SDKConfiguration.Measurement measurement;
    public Units temperatureUnits;
    public Units distanceUnits;
    public Units pressureUnits;
    public Units speedUnits;

    public ThemeSettings() {
        loadUnits();
    }

    public static ThemeSettings getInstance() {
        if (instance == null) {
            synchronized (ThemeSettings.class) {
                // Checked again under the lock, so two threads racing past the first check still
                // build only one instance.
                if (instance == null) {
                    instance = new ThemeSettings();
                }
            }
        }
        return instance;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getPieColor() {
        return pieColor;
    }

    public void addListener(UnitsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Takes the units of the SDK's measurement system; listeners hear when it changed. */
    public void loadUnits() {
        SDKConfiguration.Measurement system = SDKConfiguration.measurementSystem;
        // No change does nothing and notifies no one. While both are null nothing is set at all,
        // and the unit getters return null.
        if (system == measurement) {
            return;
        }
        // Any system other than Metric gets the standard units.
        boolean metric = system == SDKConfiguration.Measurement.Metric;
        temperatureUnits = metric ? Units.Celsius : Units.Fahrenheit;
        distanceUnits = metric ? Units.Kilometer : Units.Mile;
        pressureUnits = metric ? Units.Hectopascal : Units.InchMercury;
        speedUnits = metric ? Units.KilometerPerHour : Units.MilePerHour;
        // The first load sets the units without notifying; only a later switch of system calls
        // listeners.
        boolean changed = measurement != null;
        measurement = system;
        if (changed) {
            // Listeners added during a callback are not called in this round.
            for (UnitsListener listener : new ArrayList<>(listeners)) {
                listener.onUnitsChanged();
            }
        }
    }

    public Units getTemperatureUnits() {
        return temperatureUnits;
    }

    public Units getDistanceUnits() {
        return distanceUnits;
    }

    public Units getPressureUnits() {
        return pressureUnits;
    }

    public Units getSpeedUnits() {
        return speedUnits;
    }

    public Units getWindUnits() {
        return speedUnits;
    }

    /** Units has no kind for directions: they are shown in the units they were sent in (degrees). */
    public Units getDirectionUnits() {
        return null;
    }

    /** "km", or "mile" for one and "miles" for any other number. */
    public String getDistanceUnitLabel(double value) {
        if (distanceUnits == Units.Mile) {
            // Only exactly 1 is singular: 1.0 gives "mile", and 0, 0.5 and 2 give "miles".
            return value == 1 ? "mile" : "miles";
        }
        return distanceUnits.getDescription();
    }

    public String getPressureUnitLabel(double value) {
        return pressureUnits.getDescription();
    }
}
