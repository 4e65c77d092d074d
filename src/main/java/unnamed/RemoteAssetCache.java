/*
 * Fetches an asset through a remote cache service over binder and turns the reply into an
 * AssetResult. loadAsset flattens the request headers into parallel key and value arrays, opens a
 * RemoteCacheConnection whose connected and disconnected listeners complete a future, chains the
 * remote call on that future with a configured timeout, and blocks for a file descriptor that
 * holds the response parcel. The static helpers read and disconnect the connection kept in
 * remoteCache, which every loadAsset call replaces.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class RemoteAssetCache implements AssetLoader
{
  public final Context context;
  /**
   * Replaced on every loadAsset call; volatile makes the newest connection visible to any thread
   * that reads it through the static helpers.
   */
  public volatile RemoteCacheConnection remoteCache;

  public RemoteAssetCache(Context context)
  {
    this.context = context;
  }

  @Override
  public final AssetResult loadAsset(AssetRequest<?> request)
  {
    Parcelable.Creator<AssetRequestParcel> creator = AssetRequestParcel.CREATOR;
    Map<String, String> requestHeaders = request.getHeaders();
    int size = requestHeaders.size();
    // Parallel arrays sized to the header count: index i of the keys pairs with index i of the
    // values, so two headers give two-element arrays.
    String[] headerKeys = new String[size];
    String[] headerValues = new String[size];
    int index = 0;
    for (Map.Entry<String, String> entry : requestHeaders.entrySet())
    {
      headerKeys[index] = entry.getKey();
      headerValues[index] = entry.getValue();
      index++;
    }
    AssetRequestParcel requestParcel = new AssetRequestParcel(request.getUrl(), headerKeys, headerValues);
    long latencyStart = AppEventHub.getClock().now();
    ParcelFileDescriptor fd;
    try
    {
      AdFuture<ParcelFileDescriptor> connection = new AdFuture();
      ConnectedListener connectedListener = new ConnectedListener(this, connection);
      DisconnectedListener disconnectedListener = new DisconnectedListener(this, connection);
      this.remoteCache = new RemoteCacheConnection(this.context, AppEventHub.getConfig().getEndpoint(), connectedListener, disconnectedListener);
      this.remoteCache.connect();
      // The remote call starts only after the connection future completes. The timeout, read in
      // milliseconds from the secondary store, wraps the whole chain.
      FutureString call = Single.transform(connection, new RemoteCallAdapter(this, requestParcel), GlobalConfig.executor);
      call = Single.withTimeout(call, AppStores.getSecondaryStore().get(ServiceConfig.timeoutKey).intValue(), TimeUnit.MILLISECONDS, GlobalConfig.timeoutExecutor);
      call.addListener(new ResultListener(this), GlobalConfig.executor);
      // Blocks the calling thread until the descriptor arrives or the call fails; an interruption
      // or an ExecutionException makes the method return null.
      fd = (ParcelFileDescriptor)call.get();
    }
    catch (InterruptedException e)
    {
      return null;
    }
    catch (ExecutionException e)
    {
      return null;
    } finally {
      // Runs after success and after both null-returning paths, so the latency is logged for every
      // attempt.
      long latencyEnd = AppEventHub.getClock().now();
      long latencyTotal = latencyEnd - latencyStart;
      String message = "Http assets remote cache took " + latencyTotal + "ms";
      AppLogger.error(message);
    }
    // Returns null when the parcel is absent or its key and value arrays differ in length; a
    // reported error is thrown as a RemoteAssetException instead.
    AssetResponseParcel responseParcel = (AssetResponseParcel)new ParcelReader(fd).readParcelable(AssetResponseParcel.CREATOR);
    if (responseParcel == null)
      return null;
    if (responseParcel.hasError){
      throw new RemoteAssetException(responseParcel.errorMessage);
    }
    if(responseParcel.keys.length == responseParcel.values.length){
      HashMap<String,String> headers = new HashMap<>();
      for(int i = 0; i < responseParcel.keys.length; i++)
      {
        headers.put(responseParcel.keys[i],responseParcel.values[i]);
      }
      AssetResult assetResult = new AssetResult(responseParcel.data, responseParcel.contentType, headers, responseParcel.status, responseParcel.cacheControl);
      return assetResult;
    }
    return null;
  }

  public static RemoteCacheConnection getRemoteCache(RemoteAssetCache assetCache)
  {
    return assetCache.remoteCache;
  }

  /**
   * Disconnects and then flushes pending binder commands; does nothing when no connection has been
   * made.
   */
  public static void releaseRemoteCache(RemoteAssetCache assetCache)
  {
    if (assetCache.remoteCache == null) {
      return;
    }
    assetCache.remoteCache.disconnect();
    Binder.flushPendingCommands();
  }
}
