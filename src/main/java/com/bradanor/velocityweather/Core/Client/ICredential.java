package com.bradanor.velocityweather.Core.Client;

import java.security.SignatureException;

/**
 * Makes the signature query part ("sig=...&ts=...") for an access key and its secret.
 */
public interface ICredential {
    /**
     * Throws SignatureException when no signature can be made from these keys.
     */
    String getSignature(String accessKey, String secretKey) throws SignatureException;
}
