/*
 * Tests product requests after one sign-in: listing a product's instances, errors for an unknown
 * product or an unsigned client, and main-thread delivery and cancellation with
 * UIThreadAPICallback. It also fetches tile and WMS images. The instances helper blocks on a latch
 * so async results can be checked in order. assertPng checks the PNG signature and the header's
 * width and height.
 */
package com.bradanor.velocityweather.Core.Requests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Models.ProductInstance;
import com.bradanor.velocityweather.Core.Models.ProductInstanceArray;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.velocityweather.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProductRequestsTest {
    /**
     * Product and configuration identifiers that every request in this class uses.
     */
    static final String RADAR = "C39-0x0302-0";
    static final String CONFIG = "Standard-Mercator";

    @BeforeClass
    public static void signIn() throws Exception {
        StandIn.signIn();
    }

    /**
     * Returns the response in slot 0 or the Error in slot 1, leaving the other null, and fails if
     * neither callback comes within 20 seconds.
     */
    private static Object[] instances(ProductInstancesRequest request) throws InterruptedException {
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        request.executeAsync(new APICallback<ProductInstanceArray>() {
            @Override public void onResponse(ProductInstanceArray response) {
                result[0] = response;
                done.countDown();
            }

            @Override public void onError(Error error) {
                result[1] = error;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void productInstancesComeInTimeOrderAndHonourTheLimit() throws Exception {
        ProductInstanceArray all = (ProductInstanceArray) instances(new ProductInstancesRequest(RADAR, CONFIG))[0];
        assertTrue(all.size() > 3);
        // Consecutive instances are five minutes (300,000 ms) apart in ascending order, and the
        // newest is not in the future.
        for (int i = 1; i < all.size(); i++)
            assertEquals(5 * 60 * 1000, all.get(i).date.getTime() - all.get(i - 1).date.getTime());
        assertTrue(all.get(all.size() - 1).date.getTime() <= System.currentTimeMillis());

        ProductInstanceArray limited = (ProductInstanceArray) instances(new ProductInstancesRequest(RADAR, CONFIG, 3))[0];
        // A limit of 3 is expected to return the three newest, equal to the last three of the full
        // list.
        assertEquals(all.subList(all.size() - 3, all.size()), limited);
    }

    @Test
    public void unknownProductAndUnsignedRequestsAreErrors() throws Exception {
        assertNotNull(instances(new ProductInstancesRequest("NOPE", CONFIG))[1]);

        // A fresh APIClient with an empty Credential has no key or secret, so its URLs go out
        // unsigned and the request is expected to fail.
        ProductInstancesRequest unsigned = new ProductInstancesRequest(RADAR, CONFIG);
        unsigned.setAPIClient(new com.bradanor.velocityweather.Core.Client.APIClient(
                new com.bradanor.velocityweather.Core.Client.Credential()));
        assertNotNull(instances(unsigned)[1]);
    }

    @Test
    public void uiThreadCallbackRunsOnTheMainLooperAndNotAfterCancel() throws Exception {
        ProductInstanceArray[] delivered = new ProductInstanceArray[1];
        Thread[] thread = new Thread[1];
        ProductInstancesRequest request = new ProductInstancesRequest(RADAR, CONFIG);
        request.executeAsync(new UIThreadAPICallback<ProductInstanceArray>() {
            @Override public void onResponse(ProductInstanceArray response) {
                delivered[0] = response;
                thread[0] = Thread.currentThread();
            }

            @Override public void onError(Error error) {
            }
        });
        // Polls for up to 200 × 50 ms = 10 seconds. Each round idles Robolectric's main looper so
        // the callback posted to it can run on this test thread.
        for (int i = 0; i < 200 && delivered[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(delivered[0]);
        // The response was delivered on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);

        ProductInstancesRequest canceled = new ProductInstancesRequest(RADAR, CONFIG);
        delivered[0] = null;
        canceled.executeAsync(new UIThreadAPICallback<ProductInstanceArray>() {
            @Override public void onResponse(ProductInstanceArray response) {
                delivered[0] = response;
            }

            @Override public void onError(Error error) {
            }
        });
        // Cancelling right after starting must stop delivery. The 500 ms sleep and the idle give a
        // late response the chance to arrive.
        canceled.cancel();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(delivered[0]);
    }

    @Test
    public void tileAndWmsRequestsReturnPngImages() throws Exception {
        ProductInstance latest = ((ProductInstanceArray) instances(new ProductInstancesRequest(RADAR, CONFIG, 1))[0]).get(0);
        // The tile is requested at the newest instance's time, so there is data for that time.
        byte[] tile = new TileProductRequest(RADAR, CONFIG, 4, 3, 9, latest.time).executeSync();
        assertPng(tile, 256, 256);
        // The tile over the central US shows the stand-in's storm cells.
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(tile));
        boolean coloured = false;
        // Bits 24–31 of getRGB hold alpha. The loops stop at the first pixel with non-zero alpha,
        // which shows the tile is not fully transparent.
        for (int x = 0; x < 256 && !coloured; x++)
            for (int y = 0; y < 256 && !coloured; y++)
                coloured = (image.getRGB(x, y) >>> 24) != 0;
        assertTrue(coloured);

        // The two PointF corners bound the WMS area, and the image is asked at 300 × 200 pixels.
        byte[] wms = new WMSProductRequest(RADAR, CONFIG, new android.graphics.PointF(-9000000f, 5000000f),
                new android.graphics.PointF(-11000000f, 3000000f), 300, 200, latest.time).executeSync();
        assertPng(wms, 300, 200);

        // A time with no instance yields a null body rather than an exception.
        assertNull(new TileProductRequest(RADAR, CONFIG, 4, 3, 9, "1999-01-01T00:00:00Z").executeSync());
    }

    /**
     * A PNG starts with the bytes 0x89 'P' 'N' 'G'. After the 8-byte signature, the 4-byte chunk
     * length and the "IHDR" type, bytes 16–23 hold width and height as big-endian ints, which is
     * ByteBuffer's default order.
     */
    private static void assertPng(byte[] image, int width, int height) {
        assertNotNull(image);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(image, 4));
        java.nio.ByteBuffer header = java.nio.ByteBuffer.wrap(image, 16, 8);
        assertEquals(width, header.getInt());
        assertEquals(height, header.getInt());
    }
}
