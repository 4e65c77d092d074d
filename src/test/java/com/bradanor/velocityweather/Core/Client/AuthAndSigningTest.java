/*
 * Tests the authentication exchange against the StandIn server, which is started once for the
 * class. It also tests the signing pieces that run locally: the HMAC signature and its cached,
 * ten-minute-rounded timestamp, URL signing with and without a key pair, and host rotation. The
 * exchange tests go through requestAuth, which turns the asynchronous callback into a blocking
 * result. The other tests call Credential, APIClient and HostsController directly.
 */
package com.bradanor.velocityweather.Core.Client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AuthAndSigningTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * Blocks until either callback fires and returns the issued key in slot 0, the secret in slot
     * 1 and the error message in slot 2, leaving unused slots null. The latch's countDown and
     * await also make the callback thread's writes visible here. If neither callback arrives
     * within 20 seconds, the assertion fails the test instead of letting it hang.
     */
    private static String[] requestAuth(String appKey, String openSecret) throws InterruptedException {
        String[] result = new String[3];
        CountDownLatch done = new CountDownLatch(1);
        new AuthAPIClient().requestAuth(appKey, openSecret, new AuthAPIClient.Callback() {
            @Override public void onResponse(String key, String secret) {
                result[0] = key;
                result[1] = secret;
                done.countDown();
            }

            @Override public void onError(Error error) {
                result[2] = error.getMessage();
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void requestAuthReturnsTheIssuedKeyAndSecret() throws Exception {
        String[] first = requestAuth("YOUR_API_KEY", "YOUR_API_SECRET");
        assertNull(first[2]);
        assertNotNull(first[0]);
        assertNotNull(first[1]);
        // Each exchange issues a new pair.
        assertNotEquals(first[0], requestAuth("YOUR_API_KEY", "YOUR_API_SECRET")[0]);
    }

    @Test
    public void requestAuthReportsARefusalAsAnError() throws Exception {
        // A wrong secret and an unknown app key are expected to give the same message, so the
        // error does not say which part was wrong.
        String[] wrongSecret = requestAuth("YOUR_API_KEY", "not-the-secret");
        assertNull(wrongSecret[0]);
        assertEquals("Invalid key and secret", wrongSecret[2]);
        assertEquals("Invalid key and secret", requestAuth("unknown-app", "YOUR_API_SECRET")[2]);
    }

    @Test
    public void signatureIsUrlSafeHmacOfKeyAndTimestamp() throws Exception {
        Credential credential = new Credential();
        // The expected value is computed here by other means: HmacSHA1 keyed by the secret over
        // "key:timestamp", standard Base64, then '/' to '_' and '+' to '-'. The '=' padding is
        // kept.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("s3cr3t".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder()
                .encodeToString(mac.doFinal("key:1700000400".getBytes(StandardCharsets.UTF_8)))
                .replace('/', '_').replace('+', '-');
        assertEquals(expected, credential.calculateRFC2104HMAC("key", "s3cr3t", 1700000400L));
    }

    @Test
    public void signatureIsCachedPerKeyPairAndRoundedToTenMinutes() throws Exception {
        Credential credential = new Credential();
        String first = credential.getSignature("key", "secret");
        // The timestamp is everything after "&ts=". It must be a multiple of 600 within 300
        // seconds of now, which is the nearest ten-minute mark. At 1700000650 that mark is
        // 1700000400, 250 seconds away, rather than 1700001000, 350 seconds away.
        long ts = Long.parseLong(first.substring(first.indexOf("&ts=") + 4));
        assertEquals(0, ts % 600);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - ts) <= 300);
        // The same key pair is expected to give the identical string again, and a different secret
        // a different string.
        assertEquals(first, credential.getSignature("key", "secret"));
        assertNotEquals(first, credential.getSignature("key", "other"));
    }

    @Test
    public void signUrlAddsKeyAndSignatureOnlyWithBothSet() {
        APIClient client = new APIClient(new Credential());
        APIParameters parameters = new APIParameters("limit", "3");
        // With no key or secret set, the URL is the base, the path and the parameters, each
        // parameter followed by '&', with no sig or ts.
        assertEquals("http://h/v1/meta?limit=3&", client.signURL("http://h/v1", "meta", parameters));
        client.setKeyAndSecret("abc", "xyz");
        // With both set, the key becomes a path segment before the method name and sig and ts
        // follow the parameters. The base's trailing slash here does not produce a double slash.
        String signed = client.signURL("http://h/v1/", "meta", parameters);
        assertTrue(signed, signed.matches("http://h/v1/abc/meta\\?limit=3&sig=[A-Za-z0-9_=-]+&ts=\\d+"));
    }

    @Test
    public void hostsControllerRotatesAndKeepsASingleHost() {
        HostsController single = new HostsController(Collections.singletonList("a"));
        assertEquals("a", single.get());
        assertEquals("a", single.get());

        // A fresh controller's first get() is expected to return the second host. Later calls go
        // round the list and wrap from c back to a.
        HostsController hosts = new HostsController(Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("b", "c", "a", "b"),
                Arrays.asList(hosts.get(), hosts.get(), hosts.get(), hosts.get()));
        // The index stays past the end of a shorter list and wraps to its first host.
        hosts.set(Collections.singletonList("z"));
        assertEquals("z", hosts.get());
        hosts.set(Arrays.asList("x", "y"));
        assertEquals("x", hosts.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void hostsControllerRefusesAnEmptyList() {
        // A controller needs at least one host, so an empty list is rejected at construction.
        new HostsController(Collections.emptyList());
    }
}
