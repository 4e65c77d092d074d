/*
 * Turns one aircraft-report JSON object into an AircraftReport by filling its builder step by
 * step. A report without a station object, a station id or a coordinates array yields null;
 * everything else is optional. Textual codes for the report type and for each turbulence, icing
 * and sky condition are mapped to fixed integers. The flight level is not read from a JSON field
 * but scanned out of the raw report text. The typed parse override wraps whatever the base Parser
 * returns in an AircraftReportsArray.
 */
package com.bradanor.velocityweather.Core.Parsers.Aviation;

import android.text.TextUtils;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.Aviation.AircraftReport;
import com.bradanor.velocityweather.Core.Parsers.Parser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.bradanor.velocityweather.Core.Models.Aviation.AircraftReportsArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class AircraftReportIParser extends Parser {
    @Override
    public AircraftReportsArray parse(JSONArray jsonArray) {
        // Relies on the base class to drive the per-item parsing and only narrows the result to
        // the aviation collection type.
        return new AircraftReportsArray(super.parse(jsonArray));
    }

  @Override
  public AircraftReport parseDataItem(JSONObject data) {
    JSONObject st = data.optJSONObject("station");
    // The station is required because both the coordinate and the id passed to
    // AircraftReport.builder come from it.
    if (st == null) return null;

    JSONArray coords = st.optJSONArray("coordinates");
    String id = st.optString("id", null);
    if (coords == null || id == null) return null;

    // The coordinates array is ordered longitude then latitude, so index 1 becomes the LatLng
    // latitude and index 0 the longitude; for example [-97.5, 35.4] gives latitude 35.4 and
    // longitude -97.5.
    LatLng coordinate = new LatLng(coords.optDouble(1), coords.optDouble(0));
    AircraftReport.Builder builder = AircraftReport.builder(coordinate, id);

    // Unknown report types map to UrgentPIREP.
    switch (data.optString("report_type")) {
      case "AIREP":
        builder.reportType(AircraftReport.AIREP);
        break;
      case "PIREP":
        builder.reportType(AircraftReport.PIREP);
        break;
      default:
        builder.reportType(AircraftReport.UrgentPIREP);
    }

    JSONArray turbulenceConditions = data.optJSONArray("turbulence_conditions");
    if (turbulenceConditions != null) {
      List<AircraftReport.TurbulenceCondition> turbs = new ArrayList<>();
      for (int i = 0; i < turbulenceConditions.length(); i++) {
        JSONObject condition = turbulenceConditions.optJSONObject(i);
        if (condition == null) continue;

        // -1 marks an unrecognised type, and such a condition is dropped entirely rather than
        // stored with an unknown type.
        int type = -1;
        switch (condition.optString("type")) {
          case "CAT":
            type = 0;
            break;
          case "CHOP":
            type = 1;
            break;
          case "LLWS":
            type = 2;
            break;
          case "MWAVE":
            type = 3;
            break;
        }
        if (type == -1) continue;

        AircraftReport.TurbulenceCondition.Builder turbulenceCondition = AircraftReport.TurbulenceCondition.builder(type);
        JSONObject condBase = condition.optJSONObject("base");
        if (condBase != null) {
          // optDouble yields NaN when "value" is absent and units fall back to null, so a base
          // object without a value still produces a DataValue.
          turbulenceCondition.base(DataValue.build(condBase.optDouble("value"), condBase.optString("units", null)));
        }

        JSONObject condTop = condition.optJSONObject("top");
        if (condTop != null) {
          turbulenceCondition.top(DataValue.build(condTop.optDouble("value"), condTop.optString("units", null)));
        }

        // Unlike the type, an unrecognised or missing frequency keeps the condition and passes -1
        // to the builder.
        int frequency = -1;
        switch (condition.optString("frequency")) {
          case "ISOL":
            frequency = 0;
            break;
          case "OCNL":
            frequency = 1;
            break;
          case "CONT":
            frequency = 2;
            break;
        }
        turbulenceCondition.frequency(frequency);

        // Intensity codes form a scale from 0 for NEG to 8 for EXTM; any other string is stored as
        // -1.
        int intensity = -1;
        switch (condition.optString("intensity")) {
          case "NEG":
            intensity = 0;
            break;
          case "SMTH-LGT":
            intensity = 1;
            break;
          case "LGT":
            intensity = 2;
            break;
          case "LGT-MOD":
            intensity = 3;
            break;
          case "MOD":
            intensity = 4;
            break;
          case "MOD-SEV":
            intensity = 5;
            break;
          case "SEV":
            intensity = 6;
            break;
          case "SEV-EXTM":
            intensity = 7;
            break;
          case "EXTM":
            intensity = 8;
            break;
        }
        turbulenceCondition.intensity(intensity);
        turbs.add(turbulenceCondition.build());
      }
      // The list is set whenever the JSON array exists, so it can be empty if every entry was
      // skipped.
      builder.turbulenceConditions(turbs);
    }

    JSONArray icingConditions = data.optJSONArray("icing_conditions");
    if (icingConditions != null) {
      List<AircraftReport.IcingCondition> icings = new ArrayList<>();
      for (int i = 0; i < icingConditions.length(); i++) {
        JSONObject condition = icingConditions.optJSONObject(i);
        if (condition == null) continue;

        int type = -1;
        switch (condition.optString("icing_type")) {
          case "RIME":
            type = 0;
            break;
          case "CLEAR":
            type = 1;
            break;
          case "MIXED":
            type = 2;
            break;
        }
        // As with turbulence, icing conditions with an unknown icing_type are skipped, while base,
        // top and intensity are optional.
        if (type == -1) continue;

        AircraftReport.IcingCondition.Builder icingCondition = AircraftReport.IcingCondition.builder(type);

        JSONObject condBase = condition.optJSONObject("icing_base");
        if (condBase != null) {
          icingCondition.base(DataValue.build(condBase.optDouble("value"), condBase.optString("units", null)));
        }

        JSONObject condTop = condition.optJSONObject("icing_top");
        if (condTop != null) {
          icingCondition.top(DataValue.build(condTop.optDouble("value"), condTop.optString("units", null)));
        }

        // Each recognised intensity code maps to a fixed integer; a missing or unrecognised code
        // stays -1 and the condition is still kept.
        int intensity = -1;
        switch (condition.optString("icing_intensity")) {
          case "NEG":
            intensity = 0;
            break;
          case "NEGclr":
            intensity = 1;
            break;
          case "TRC":
            intensity = 2;
            break;
          case "TRC-LGT":
            intensity = 3;
            break;
          case "LGT":
            intensity = 4;
            break;
          case "LGT-MOD":
            intensity = 5;
            break;
          case "MOD":
            intensity = 6;
            break;
          case "MOD-SEV":
            intensity = 7;
            break;
          case "SEV":
            intensity = 9;
            break;
          case "HVY":
            intensity = 8;
            break;
        }
        icingCondition.intensity(intensity);

        icings.add(icingCondition.build());
      }
      builder.icingConditions(icings);
    }

    JSONArray skyConditions = data.optJSONArray("sky_conditions");
    if (skyConditions != null) {
      List<AircraftReport.SkyCondition> skies = new ArrayList<>();
      for (int i = 0; i < skyConditions.length(); i++) {
        JSONObject condition = skyConditions.optJSONObject(i);
        if (condition == null) continue;

        // Unknown sky covers map to 11.
        int cover = 11;
        switch (condition.optString("sky_cover")) {
          case "VMC":
            cover = 0;
            break;
          case "VFR":
            cover = 1;
            break;
          case "SKC":
            cover = 2;
            break;
          case "CLR":
            cover = 3;
            break;
          case "CAVOC":
            cover = 4;
            break;
          case "FEW":
            cover = 5;
            break;
          case "SCT":
            cover = 6;
            break;
          case "BKN":
            cover = 7;
            break;
          case "OVC":
            cover = 8;
            break;
          case "OVX":
            cover = 9;
            break;
          case "IFR":
            cover = 10;
            break;
        }

        // Every sky condition object is kept, including those whose cover fell through to the
        // fallback value.
        AircraftReport.SkyCondition.Builder skyBuilder = AircraftReport.SkyCondition.builder(cover);

        JSONObject condBase = condition.optJSONObject("cloud_base");
        if (condBase != null) {
          skyBuilder.base(DataValue.build(condBase.optDouble("value"), condBase.optString("units", null)));
        }

        JSONObject condTop = condition.optJSONObject("cloud_top");
        if (condTop != null) {
          skyBuilder.top(DataValue.build(condTop.optDouble("value"), condTop.optString("units", null)));
        }

        skies.add(skyBuilder.build());
      }
      builder.skyConditions(skies);
    }

    // Elevation lives under the station object, not at the top level of the report.
    JSONObject elev = st.optJSONObject("elev");
    if (elev != null) {
      builder.elevation(DataValue.build(elev.optDouble("value"), elev.optString("units", null)));
    }

    JSONObject weather = data.optJSONObject("weather");
    if (weather != null) {
      builder.weatherEncoded(weather.optString("encoded", null));
      builder.weatherDecoded(weather.optString("decoded", null));
    }

    builder.rawText(data.optString("raw_text", null));

    JSONObject temperature = data.optJSONObject("temperature");
    if (temperature != null) {
      builder.temperature(DataValue.build(temperature.optDouble("value"), temperature.optString("units", null)));
    }
    JSONObject wind = data.optJSONObject("wind");
    if (wind != null) {
      builder.windSpeed(DataValue.build(wind.optDouble("speed"), wind.optString("speed_units", null)));
      builder.windDirection(DataValue.build(wind.optDouble("dir"), wind.optString("dir_units", null)));
      // The vertical gust has no units field of its own and reuses the wind speed units.
      builder.windVerticalGust(DataValue.build(wind.optDouble("vertical_gust"), wind.optString("speed_units", null)));
    }
    // Scan the raw text for a flight level.
    String[] split = data.optString("raw_text").split(" |/");
    for (String s : split) {
      // Accepts "FL" or "F" followed only by digits, so "FL350" and "F350" both give 350, while
      // "FL", "FLT" and empty tokens are ignored; only the first match is used.
      if (s.startsWith("FL") && !TextUtils.isEmpty(s.substring(2)) && TextUtils.isDigitsOnly(s.substring(2))) {
        builder.flightLevel(Integer.parseInt(s.substring(2)));
        break;
      } else if (s.startsWith("F") && !TextUtils.isEmpty(s.substring(1)) && TextUtils.isDigitsOnly(s.substring(1))) {
        builder.flightLevel(Integer.parseInt(s.substring(1)));
        break;
      }
    }

    // Without a matching token the flight level is simply never set on the builder.
    return builder.build();
  }
}
