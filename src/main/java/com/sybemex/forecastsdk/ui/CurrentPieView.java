/*
 * Shows current humidity and wind as two ring-shaped pie charts, with text labels and a rotating
 * wind arrow. The constructor inflates the layout, finds the child views and draws placeholder
 * charts. setWeatherData then registers a listener on the SunMoonData source, asks it for today's
 * forecast and reads the current condition. On each conditions update or refresh, the listener
 * reloads the shared condition field before calling updateWind and/or updatePieCharts, so both
 * read the same object. The charts show no real values until setWeatherData has run, because
 * updatePieCharts returns early while weatherData is null.
 */
package com.sybemex.forecastsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanor.velocityweather.Core.Models.Observation.Condition;
import com.bradanor.velocityweather.Core.Units;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SunMoonData;
import unnamed.ThemeSettings;
import unnamed.LocationDataListener;

public class CurrentPieView extends LinearLayout {

    // The default view to inflate for the pie charts.
    public View rootView = null;

    public SunMoonData weatherData;

    /**
     * The argument must not be null, since addListener is called on it directly. The listener is
     * added before requestData so that updates caused by the request reach this view. Both update
     * methods then run at once with whatever condition the source already holds.
     */
    public void setWeatherData(final SunMoonData weatherData) {
        this.weatherData = weatherData;
        this.weatherData.addListener(getUpdateListener());

        List<SunMoonData.DataType> types = new ArrayList<>();
        types.add(SunMoonData.DataType.TODAYS_FORECAST);
        this.weatherData.requestData(types, false);

        condition = this.weatherData.getCondition();

        // Force a refresh of the current condition data.
        updateWind();

        // Create/refresh the charts
        updatePieCharts();
    }

    public LocationDataListener updateListener;
    /**
     * Builds the listener on first use and caches it in updateListener, so repeated calls return
     * the same instance.
     */
    public final LocationDataListener getUpdateListener() {

        if (updateListener == null) {

            updateListener = new LocationDataListener() {

                @Override
                public void onConditionsUpdated() {

                    Log.d("CurrentBasicData", "Updated conditions");

                    // Grab all the items of condition that we need.
                    condition = weatherData.getCondition();

                    updateWind();

                    updatePieCharts();
                }

                // A refresh reloads the condition but only rebuilds the charts and the humidity
                // label. The wind text and arrow stay as the last updateWind call left them.
                @Override
                public void onRefresh() {
                    condition = weatherData.getCondition();
                    updatePieCharts();
                }
            };
        }

        return updateListener;
    }

    /**
     * Shared by updateWind and updatePieCharts and reassigned from weatherData before each update.
     * Both methods allow it to be null.
     */
    public Condition condition;          // Meteorological conditions object.
    public PieChart humidityChart;       // Humidty chart.
    public PieChart windChart;           // Wind chart.
    public TextView humidityText;        // Humidty text.
    public TextView windText;            // Wind text.
    public TextView windUnitText;        // Wind unit text.
    public ImageView windArrow;          // Wind arrow image.

    /**
     * Inflating with attachToRoot true adds the layout's children to this view, so the lookups
     * below search them. initCharts must come after the lookups because it writes to those views.
     */
    public CurrentPieView(Context context, AttributeSet atts) {

        super(context, atts);

        // Set our main layout.
        setOrientation(LinearLayout.VERTICAL);

        // Inflate the view so that we can grab all sub components.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_currentpie, this, true);

        // Look up the sub components.
        this.humidityChart = (PieChart)rootView.findViewById(R.id.pc_Humidity);
        this.windChart = (PieChart)rootView.findViewById(R.id.pc_WIND);
        this.humidityText = (TextView)rootView.findViewById(R.id.tv_pieHumid);
        this.windText = (TextView)rootView.findViewById(R.id.tv_pieWind);
        this.windUnitText = (TextView)rootView.findViewById(R.id.tv_pieUnitWind);
        this.windArrow = (ImageView)rootView.findViewById(R.id.imageView);

        // Initialize the charts.
        initCharts();
    }

    /**
     * Sets a placeholder state before any data arrives: every label reads "---" and each ring
     * holds a 0 slice and a 100 slice, so it draws wholly in the grey second color. The first
     * color is the theme's pie color string, which Color.parseColor rejects with
     * IllegalArgumentException if it is not a recognised color.
     */
    public final void initCharts() {

        this.humidityText.setText("---");
        this.windText.setText("---");
        this.windUnitText.setText("---");

        // HUMIDITY PIE CHART!
        final List<PieEntry> enHUM = new ArrayList<PieEntry>(){{
            add(new PieEntry(0f));
            add(new PieEntry(100f));
        }};
        final PieDataSet seHUM = new PieDataSet(enHUM, null);
        seHUM.setSliceSpace(1f);


        // WIND PIE CHART!
        final List<PieEntry> enWIND = new ArrayList<PieEntry>(){{
            add(new PieEntry(0f));
            add(new PieEntry(100f));
        }};
        final PieDataSet seWIND = new PieDataSet(enWIND, null);
        seWIND.setSliceSpace(1f);

        final int[] PIE_COLORS = { Color.parseColor(ThemeSettings.getInstance().getPieColor()), Color.rgb(80, 80, 80) };
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : PIE_COLORS) colors.add(c);
        seHUM.setColors(colors);
        seWIND.setColors(colors);

        final ChartData<IPieDataSet> pdHUM = new PieData(seHUM);
        pdHUM.setValueFormatter(new EmptyValueFormatter());

        final ChartData<IPieDataSet> pdWIND = new PieData(seWIND);
        pdWIND.setValueFormatter(new EmptyValueFormatter());

        humidityChart.setData((PieData)pdHUM);
        windChart.setData((PieData)pdWIND);

        humidityChart.getLegend().setEnabled(false);
        windChart.getLegend().setEnabled(false);

        humidityChart.setTouchEnabled(false);
        windChart.setTouchEnabled(false);

        humidityChart.setHoleRadius(80f);
        humidityChart.setHoleColor(R.color.black);

        windChart.setHoleRadius(80f);
        windChart.setHoleColor(R.color.black);

        humidityChart.getDescription().setText("");
        windChart.getDescription().setText("");

        humidityChart.invalidate();
        windChart.invalidate();
    }

    /**
     * Returns an empty string for every slice, so no value labels are drawn on the rings.
     */
    public class EmptyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return "";
        }
    }

    /**
     * When rootView is null, nothing is changed. When condition is null, the speed and humidity
     * labels fall back to "---" while the unit label keeps its old text. A missing speed or
     * direction counts as 0, so the arrow then turns to 0 degrees.
     */
    public final void updateWind() {

        if (condition == null || rootView == null) {

            if (rootView == null) return;
            if (condition == null)
                Log.d("CurrentBasicData", "Updated conditions - null data");

            this.windText.setText("---");

        } else {

            // Wind speed.
            final Units units = ThemeSettings.getInstance().getWindUnits();
            // Speed is converted to the theme's wind units, then rounded for display: 12.6 shows
            // "13".
            double windSpeed = (condition.windSpeed != null) ? condition.windSpeed.getValue(units, units) : 0f;

            // Wind direction.
            float windDirection = (condition.windDirection != null) ? (float)condition.windDirection.getSourceValue() : 0f;

            // Set wind speed value and it's units.
            this.windText.setText(String.valueOf(Math.round(windSpeed)));
            this.windUnitText.setText(units.getDescription());

            // Arrow
            RotateAnimation rotate = new RotateAnimation(0, windDirection, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Each call starts a new rotation from 0 to the wind direction about the image centre,
            // lasting 2.5 seconds at constant speed. Fill-after keeps the arrow at the final
            // angle, since the view's own rotation is never changed.
            rotate.setDuration(2500);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setFillAfter(true);
            this.windArrow.startAnimation(rotate);

            if (condition.relativeHumidity != null) {

                // The int cast truncates rather than rounds, so 64.8 shows "64%". The return skips
                // the final "---", which runs only when there is no humidity or no condition.
                double humidity = condition.relativeHumidity.getSourceValue();
                this.humidityText.setText((int) humidity + "%");

                return;
            }
        }

        this.humidityText.setText("---");
    }

    /**
     * Rebuilds both data sets from scratch. The humidity ring splits 100 into the value and its
     * remainder: 65 gives slices 65 and 35, in the theme color and grey, and no humidity gives 0
     * and 100. The wind ring always gets a fixed 0 and 100 split, independent of the condition.
     */
    public final void updatePieCharts() {

        if (weatherData == null) return;

        // Grab the current condition!
        condition = weatherData.getCondition();

        // HUMIDITY.
        double humiditySlice = 0f;
        if (condition != null && condition.relativeHumidity != null) {
            // This label uses the humidity's own description, not the "n%" text from updateWind.
            // On a conditions update this method runs second, so its text is what remains.
            humidityText.setText(condition.relativeHumidity.getDescription());
            humiditySlice = condition.relativeHumidity.getSourceValue();
        }
        else
            humidityText.setText("---");

        // HUMIDITY PIE CHART!
        final List<PieEntry> enHUM = new ArrayList<PieEntry>();
        enHUM.add(new PieEntry((float) humiditySlice));
        enHUM.add(new PieEntry((float) (100 - humiditySlice)));
        final PieDataSet seHUM = new PieDataSet(enHUM, null);
        seHUM.setSliceSpace(1f);


        // WIND PIE CHART!
        final List<PieEntry> enWIND = new ArrayList<PieEntry>(){{
            add(new PieEntry((float) 0.0));
            add(new PieEntry((float) 100));
        }};
        final PieDataSet seWIND = new PieDataSet(enWIND, null);
        seWIND.setSliceSpace(1f);

        final int[] PIE_COLORS = { Color.parseColor(ThemeSettings.getInstance().getPieColor()), Color.rgb(80, 80, 80) };
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : PIE_COLORS) colors.add(c);
        seHUM.setColors(colors);
        seWIND.setColors(colors);

        final ChartData<IPieDataSet> pdHUM = new PieData(seHUM);
        pdHUM.setValueFormatter(new EmptyValueFormatter());

        final ChartData<IPieDataSet> pdWIND = new PieData(seWIND);
        pdWIND.setValueFormatter(new EmptyValueFormatter());

        humidityChart.setData((PieData)pdHUM);
        windChart.setData((PieData)pdWIND);

        humidityChart.setTouchEnabled(false);
        windChart.setTouchEnabled(false);

        humidityChart.getLegend().setEnabled(false);
        windChart.getLegend().setEnabled(false);

        humidityChart.setHoleRadius(80f);
        humidityChart.setHoleColor(R.color.black);

        windChart.setHoleRadius(80f);
        windChart.setHoleColor(R.color.black);

        humidityChart.getDescription().setText("");
        windChart.getDescription().setText("");

        humidityChart.invalidate();
        windChart.invalidate();
    }
}
