package com.bradanor.velocityweather.Map;

/**
 * The options a layer is created with. The setters return this, typed as the subclass, so calls
 * can be chained.
 *
 * @param <T> The options subclass.
 */
public class LayerOptions<T extends LayerOptions> {

    /** Drawing order of the layer's shapes and markers; higher values are drawn on top. */
    public float zIndex;

    /** From 0 (invisible) to 1 (opaque). */
    public float opacity = 1.0f;

    /** The oldest data the layer shows, in hours. */
    public int maxAge;

    @SuppressWarnings("unchecked")
    public T zIndex(float zIndex) {
        this.zIndex = zIndex;
        // The cast is unchecked: it holds when a subclass names itself as T; subclasses that
        // extend the raw LayerOptions get plain LayerOptions back.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T opacity(float opacity) {
        // Stored as given; nothing here clamps it to 0..1.
        this.opacity = opacity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T maxAge(int maxAge) {
        this.maxAge = maxAge;
        return (T) this;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
