package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

import com.bradanor.velocityweather.Map.LayerOptions;
import com.bradanor.velocityweather.Utilities.Preconditions;

/**
 * Options for a tile product layer; the setters return this so calls can be chained, and every
 * constructor rejects a null name, code or config.
 */
public class TileProductLayerOptions extends LayerOptions<TileProductLayerOptions>
{

    public final String productName;
    public final String productCode;
    public final String productConfig;

    public float productTimestep;
    public boolean animated;
    public int instancesLimit;

    /**
     *
     * The product name is also used as the product code.
     *
     * @param productName Name of this layer, also used as the product code.
     *
     * @param productTimestep The timestep between tiles.
     *
     * @param productConfig Must not be null.
     *
     * @exception IllegalArgumentException If productTimestep < 1
     */
    public TileProductLayerOptions( String productName, String productConfig, float productTimestep )
    {
        super();

        Preconditions.checkNotNull( productName, "productCode cannot be null" );
        Preconditions.checkNotNull( productConfig, "productConfig cannot be null" );

        // Timesteps below 1 are refused here; the non-animated constructor never checks, leaving
        // productTimestep at 0.
        if( productTimestep < 1 )
            throw new IllegalArgumentException( "productTimestep can't be < 1" );

        this.productName = productName;
        // With this constructor the name doubles as the code sent with tile requests.
        this.productCode = productName;
        this.productConfig = productConfig;
        this.productTimestep = productTimestep;
        animated = true;
    }


    /**
     *
     * Creates options for a non-animated layer.
     *
     * @param productName Name of this layer.
     *
     * @param productCode The code of the product to be requested.
     *
     * @param productConfig Must not be null.
     */
    public TileProductLayerOptions( String productName, String productCode, String productConfig )
    {
        super();

        Preconditions.checkNotNull( productName, "productName cannot be null" );
        Preconditions.checkNotNull( productCode, "productCode cannot be null" );
        Preconditions.checkNotNull( productConfig, "productConfig cannot be null" );

        this.productName = productName;
        this.productCode = productCode;
        this.productConfig = productConfig;
        // No timestep is taken here, so productTimestep stays 0 and instancesLimit stays 0 as in
        // the other constructors.
        animated = false;
    }

    /**
     *
     * @param productName Name of this layer.
     *
     * @param productCode The code of the product to be requested.
     *
     * @param productTimestep The timestep between tiles.
     *
     * @param productConfig Must not be null.
     *
     * @exception IllegalArgumentException If productTimestep < 1
     */
    public TileProductLayerOptions( String productName, String productCode, String productConfig, float productTimestep )
    {
        super();

        Preconditions.checkNotNull( productName, "productName cannot be null" );
        Preconditions.checkNotNull( productCode, "productCode cannot be null" );
        Preconditions.checkNotNull( productConfig, "productConfig cannot be null" );

        if( productTimestep < 1 )
            throw new IllegalArgumentException( "productTimestep can't be < 1" );

        this.productName = productName;
        this.productCode = productCode;
        this.productConfig = productConfig;
        this.productTimestep = productTimestep;
        animated = true;
    }

    /**
     * Overridden only to narrow the return type so chaining keeps the TileProductLayerOptions
     * type.
     */
    @Override
    public TileProductLayerOptions zIndex( float zIndex )
    {
        super.zIndex(zIndex);
        return this;
    }

    @Override
    public TileProductLayerOptions opacity( float opacity )
    {
        super.opacity(opacity);
        return this;
    }

    @Override
    public TileProductLayerOptions maxAge( int maxAge )
    {
        super.maxAge(maxAge);
        return this;
    }

    /**
     * Changes animation after construction without any timestep check, so an animated layer can
     * end up with productTimestep 0.
     */
    public TileProductLayerOptions animated( boolean animated )
    {
        this.animated = animated;
        return this;
    }

    public TileProductLayerOptions instancesLimit( int instancesLimit )
    {
        this.instancesLimit = instancesLimit;
        return this;
    }

}
