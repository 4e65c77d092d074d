/*
 * Runs a one-time fetch through a remote service, either by URL (state 2) or by cache key (state
 * 3), starting from state 1. Under the shared lock, each fetch method records its request,
 * connects the client and returns the shared future. onConnected then calls the service with the
 * stored value, while a connection failure or error resolves the future with IntValueHolder(1).
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.io.InputStream;

public final class KeyFetcher extends ClientBase {
   public int state;
   public String cacheKey;

   public KeyFetcher(final Context context) {
      this.state = 1;
      this.client = new ServiceClient(context, AppEventHub.getInstance().getLooper(), this, this);
   }

   public final FutureString<InputStream> fetchUrl(final UrlRequest urlRequest) {
      final Object mLock = this.lock;
      synchronized (mLock) {
         final int getState = this.state;
         // A fetcher already in the other mode returns an immediate IntValueHolder(2) instead of
         // its future. For example, fetchCacheKey after fetchUrl sees state 2 and takes this
         // branch.
         if (getState != 1 && getState != 2) {
            return Single.immediateFuture(new IntValueHolder(2));
         }

         // A repeated call in the same mode returns the same future without connecting again.
         if (started) {
            return this.future;
         }

         // The state and the URL are stored before connect so that onConnected, which takes the
         // same lock, finds them. Because started guards this block, the listener is registered
         // only once.
         this.state = 2;
         this.started = true;
         this.url = urlRequest;
         this.client.connect();
         this.future.addListener(this::onFutureComplete, GlobalConfig.executor);
         return this.future;
      }
   }

   public final FutureString<InputStream> fetchCacheKey(final String cacheKey) {
      final Object mLock = this.lock;
      synchronized (mLock) {
         final int getState = this.state;
         if (getState != 1 && getState != 3) {
            return Single.immediateFuture(new IntValueHolder(2));
         }
         if (started) {
            return this.future;
         }
         this.state = 3;
         this.started = true;
         this.cacheKey = cacheKey;
         this.client.connect();
         this.future.addListener(this::onFutureComplete, GlobalConfig.executor);
         return this.future;
      }
   }

   @Override
   public final void onConnectionFailed(final ConnectionError error) {
      Logger3.warn("Cannot connect to remote service, fallback to local instance.");
      // Resolves the future with 1 without taking the lock or checking handled.
      this.future.setResult(new IntValueHolder(1));
   }

   @Override
   public final void onConnected(final Bundle bundle) {
      final Object mLock = this.lock;
      synchronized (mLock) {
         // The handled flag makes the service call run at most once per fetcher, even if
         // connection callbacks repeat.
         if (this.handled) {
            return;
         }
         this.handled = true;
         try {
            final int getState = this.state;
            if (getState == 2) {
               this.client.getService().fetch(this.url, new FetchCallback(this));
            } else if (getState == 3) {
               this.client.getService().fetch(this.cacheKey, new FetchCallback(this));
            } else {
               this.future.setResult(new IntValueHolder(1));
            }
         } catch (final RemoteException | IllegalArgumentException e) {
            this.future.setResult(new IntValueHolder(1));
         } catch (final Throwable t) {
            AppEventHub.getErrorReporter().report(t, "RemoteUrlAndCacheKeyClientTask.onConnected");
            this.future.setResult(new IntValueHolder(1));
         }
      }
   }
}
