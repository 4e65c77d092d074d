package com.bradanor.velocityweather.Core;

/**
 * An {@link APICallback} that requests hand their result to on the main looper.
 */
public interface UIThreadAPICallback<T> extends APICallback<T> {
}
