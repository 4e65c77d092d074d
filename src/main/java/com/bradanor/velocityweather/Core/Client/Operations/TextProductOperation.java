package com.bradanor.velocityweather.Core.Client.Operations;

/**
 * Requests a text product, whose answer is a JSON object.
 */
public class TextProductOperation extends JSONObjectOperation {
}
