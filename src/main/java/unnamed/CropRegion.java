package unnamed;

import android.net.Uri;

import com.bradanor.velocityweather.Utilities.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

/** A rectangular region with a path, convertible to and from JSON. */
public class CropRegion
{

    public final Uri uri;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    /**
     * Creates a region.
     *
     * @param uri The path of the region.
     * @param x The left edge of the region.
     * @param y The top edge of the region.
     * @param width The width of the region.
     * @param height The height of the region.
     */
    public CropRegion(Uri uri, int x, int y, int width, int height)
    {
        // Width and height must be at least one. x and y may be any value, including negative.
        Preconditions.checkNotNull(uri, "path cannot be null");
        if (width < 1 || height < 1)
        {
            throw new IllegalArgumentException("width and height must be > 0");
        }
        this.uri = uri;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public CropRegion(JSONObject json)
    {
        // The JSON path skips these checks: missing keys become 0 and an empty path, with no
        // exception.
        this.uri = Uri.parse(json.optString("Path"));
        this.x = json.optInt("X");
        this.y = json.optInt("Y");
        this.width = json.optInt("Width");
        this.height = json.optInt("Height");
    }

    public int getHeight()
    {
        return height;
    }


    public Uri getUri()
    {
        return uri;
    }

    /**
     * Writes the same keys the JSON constructor reads, so a region survives a round trip.
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("Path", uri.toString());
            json.put("X", this.x);
            json.put("Y", this.y);
            json.put("Width", this.width);
            json.put("Height", this.height);
        } catch (JSONException e )
        {
            e.printStackTrace();
        }

        return json;
    }

    public int getWidth()
    {
        return width;
    }

    public int getX()
    {
        return x;
    }
    public int getY()
    {
        return y;
    }
}
