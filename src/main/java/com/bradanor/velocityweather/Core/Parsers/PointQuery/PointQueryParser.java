/*
 * Classifies one point-query JSON item as a numeric, text or vector result, tagged with the
 * product code given at construction. parseDataItem tests key combinations in a fixed order and
 * builds from the first match. That order decides which type wins when an item carries keys for
 * several. Items that match no branch yield null.
 */
package com.bradanor.velocityweather.Core.Parsers.PointQuery;

import com.bradanor.velocityweather.Core.DataValue;
import com.bradanor.velocityweather.Core.Models.PointQuery.NumericPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.PointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.TextPointQuery;
import com.bradanor.velocityweather.Core.Models.PointQuery.VectorPointQuery;
import com.bradanor.velocityweather.Core.Parsers.Parser;

import org.json.JSONObject;

@SuppressWarnings("Duplicates")
public class PointQueryParser extends Parser {

    /**
     * Copied onto every query this parser builds; it is never read from the JSON.
     */
    public final String mProductCode;

    public PointQueryParser(String productCode) {
        mProductCode = productCode;
    }

    @Override
    public PointQuery parseDataItem(JSONObject item) {
        // NumericPointQuery
        if (item.has("value") && item.has("units") && item.has("prefix")) {
            // The prefix form must be tested before the plain value-and-units form, which would
            // also match and drop the prefix. For example, {"value":72,"units":"F"} fails the
            // prefix test and lands in the next branch.
            DataValue value = DataValue.build(item.optDouble("value"), item.optString("units"));
            return new NumericPointQuery(mProductCode, value, item.optString("prefix"));
        } else if (item.has("value") && item.has("units")) {
            DataValue value = DataValue.build(item.optDouble("value"), item.optString("units"));
            return new NumericPointQuery(mProductCode, value);
        }

        // TextPointQuery
        else if (item.has("text")) {
            // Text is checked only after the numeric forms, so an item with value, units and text
            // becomes numeric.
            return new TextPointQuery(mProductCode, item.optString("text"));
        }

        // VectorPointQuery
        else if (item.has("from_cardinal_direction") && item.has("from_direction") && item.has("magnitude") && item.has("magnitude_units")) {
            // From-direction with magnitude is tested before to-direction, so an item carrying
            // both sets is read as from. optInt truncates, so a from_direction of 225.7 becomes
            // 225.
            String direction = item.optString("from_cardinal_direction");
            int fromNumericDirection = item.optInt("from_direction");
            DataValue magnitude = DataValue.build(item.optDouble("magnitude"), item.optString("magnitude_units"));
            return new VectorPointQuery(mProductCode, direction, fromNumericDirection, magnitude);
        } else if (item.has("to_cardinal_direction") && item.has("to_direction") && item.has("magnitude") && item.has("magnitude_units")) {
            String direction = item.optString("to_cardinal_direction");
            // Despite its name, this variable holds the to_direction value.
            int fromNumericDirection = item.optInt("to_direction");
            DataValue magnitude = DataValue.build(item.optDouble("magnitude"), item.optString("magnitude_units"));
            return new VectorPointQuery(mProductCode, direction, fromNumericDirection, magnitude);
        } else if (item.has("magnitude") && item.has("magnitude_units")) {
            // Magnitude alone matches before the direction-only forms, which are reached only when
            // magnitude or its units key is absent.
            DataValue magnitude = DataValue.build(item.optDouble("magnitude"), item.optString("magnitude_units"));
            return new VectorPointQuery(mProductCode, magnitude);
        } else if (item.has("to_cardinal_direction") && item.has("to_direction")) {
            String direction = item.optString("to_cardinal_direction");
            int fromNumericDirection = item.optInt("to_direction");
            return new VectorPointQuery(mProductCode, direction, fromNumericDirection);
        } else if (item.has("from_cardinal_direction") && item.has("from_direction")) {
            String direction = item.optString("from_cardinal_direction");
            int fromNumericDirection = item.optInt("from_direction");
            return new VectorPointQuery(mProductCode, direction, fromNumericDirection);
        }
        return null;
    }
}
