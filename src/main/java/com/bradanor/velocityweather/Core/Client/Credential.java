/*
 * Produces HMAC-SHA1 signatures of "accessKey:timestamp", keyed by the secret, encoded as Base64
 * with a URL-friendly alphabet and returned as a "sig=...&ts=..." query fragment. getSignature
 * rounds the clock to a 10-minute step through getTimestamp. It reuses the cached signature while
 * the rounded timestamp and the hash of the key and secret stay the same, and otherwise recomputes
 * it through calculateRFC2104HMAC. The three cache fields are shared state updated inside the
 * synchronized getSignature.
 */
package com.bradanor.velocityweather.Core.Client;

import android.util.Base64;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Credential implements ICredential{
    public static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public String cachedSig;
    public int cachedKeySecretHash;
    public long cachedTs;

    /**
     * Sign the API access key with the secret
     *
     * @param accessKey the access key to sign
     * @param secretKey the secret key to sign with
     * @return String - the signed credential;
     *             the signed text is <access_key>:<timestamp>
     */
    public String calculateRFC2104HMAC(String accessKey, String secretKey, long timestamp)
            throws SignatureException {

        Preconditions.checkNotEmpty(accessKey, "key cannot be empty");
        Preconditions.checkNotEmpty(secretKey, "secret cannot be empty");

        final Charset charset = Charset.forName("UTF-8");
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(charset),
                    HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);

            // Example: key "abc" with timestamp 1200 signs the text "abc:1200".
            String toSign = accessKey + ":" + timestamp;
            return encodeRaw(mac.doFinal(toSign.getBytes(charset)));

        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }

    private String encodeRaw(byte[] data) {
        String s = Base64.encodeToString(data, Base64.NO_WRAP);
        // NO_WRAP keeps the output on one line. Swapping "/" and "+" for "_" and "-" keeps the
        // value usable in a query string, and "=" padding is left as it is.
        return s.replace("/", "_").replace("+", "-");
    }

    public long getTimestamp() {
        long currentTs = System.currentTimeMillis();
        long interval = 10*60*1000;

        // round current timestamp to the nearest step of 10 min
        long step = currentTs % interval;
        // Worked example with an interval of 600000 ms: 1300000 ms leaves a step of 100000, below
        // half, and rounds down to 1200000. 1000000 ms leaves 400000, at least half, so step
        // becomes -200000 and it rounds up to 1200000.
        if (step >= interval/2) {
            step = -(interval - step);
        }

        // Converted to seconds, so the result is always a multiple of 600.
        return (currentTs - step) / 1000;
    }

    @Override
    public synchronized String getSignature(String accessKey, String secretKey)
            throws SignatureException {

        long ts = getTimestamp();
        // Changing the key or the secret alters this hash in nearly all cases, which forces a new
        // signature below.
        int keySecretHash = Objects.hash(accessKey, secretKey);

        // reuse the cached signature while the timestamp, key and secret are unchanged
        if (ts != cachedTs || cachedSig == null || keySecretHash != cachedKeySecretHash) {
            cachedTs = ts;
            cachedSig = calculateRFC2104HMAC(accessKey, secretKey, ts);
            cachedKeySecretHash = keySecretHash;
        }

        return "sig=" + cachedSig + "&ts=" + cachedTs;
    }
}
