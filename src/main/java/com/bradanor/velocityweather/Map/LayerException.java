package com.bradanor.velocityweather.Map;

/**
 * Thrown when a layer cannot be made or cannot draw on the map.
 */
public class LayerException extends RuntimeException {

    /**
     * Unchecked, so layer hooks and addMarker can throw it without declaring it.
     */
    public LayerException(String message) {
        super(message);
    }

    public LayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
