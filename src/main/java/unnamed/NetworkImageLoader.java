/*
 * Image request handler for http and https URIs. It loads through NetworkCache and returns a
 * decoded bitmap if the response has one; otherwise it returns the body stream tagged as coming
 * from disk or from the network. It records the byte count of network downloads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public class NetworkImageLoader extends RequestHandler {
	public final NetworkCache cache;
	public final StatsTracker stats;

	public NetworkImageLoader(NetworkCache cache, StatsTracker stats) {
		this.cache = cache;
		this.stats = stats;
	}

	@Override
	public boolean canHandle(ImageRequest data) {
		String scheme = data.uri.getScheme();
		// The scheme is compared exactly, so upper-case schemes are not handled.
		return "http".equals(scheme) || "https".equals(scheme);
	}

	@Override
	public Result load(ImageRequest data, int networkPolicy) throws IOException {
		// The request's own policy is used here; a null response means nothing could be loaded.
		NetworkCache.Response response = cache.load(data.uri, data.networkPolicy);
		if (response == null) {
			return null;
		}

		LoadSource.LoadedFrom loadedFrom = response.fromDisk ? LoadSource.LoadedFrom.DISK : LoadSource.LoadedFrom.NETWORK;
		Bitmap bitmap = response.getBitmap();
		if (bitmap != null) {
			return new Result(bitmap, loadedFrom);
		}
		InputStream is = response.getStream();
		if (is == null) {
			return null;
		}
		// A disk response with zero content length is treated as an error
		if (loadedFrom == LoadSource.LoadedFrom.DISK && response.getContentLength() == 0) {
			IoUtils.closeQuietly(is);
			throw new ContentLengthException("Received response with 0 content-length header.");
		}
		// Only network loads with a known positive length count toward download stats.
		if (loadedFrom == LoadSource.LoadedFrom.NETWORK && response.getContentLength() > 0) {
			stats.recordDownload(response.getContentLength());
		}
		return new Result(is, loadedFrom);
	}

	@Override
	public int getRetryCount() {
		return 2;
	}

	@Override
	public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
		// Allows a retry when there is no network info or when the network reports itself
		// connected.
		return info == null || info.isConnected();
	}

	@Override
	public boolean supportsReplay() {
		return true;
	}

	public static class ContentLengthException extends IOException {
		public ContentLengthException(String message) {
			super(message);
		}
	}
}
