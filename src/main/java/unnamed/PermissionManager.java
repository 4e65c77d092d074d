/*
 * Runs an OAuth login on Android. A dialog WebView captures an authorization code,
 * TokenExchangeTask trades it for access and refresh tokens, and AccountFetchTask loads the
 * subscription and product list. The AsyncTasks chain through onPostExecute. SUCCESS moves
 * forward, NEED_TO_REFRESH or an OAuth failure starts TokenRefreshTask, and NEED_WEB_LOGIN logs
 * out and reopens the login dialog. The code and tokens are read and written through static
 * TokenStore calls, while currentUser and productList are instance fields the tasks overwrite.
 * Before a new task is stored in one of the three task fields, the task already there is
 * cancelled.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenletor.threatnet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

public class PermissionManager {
   /**
    * Holds the last AccountFetchTask started. It is cancelled before being replaced and set to
    * null when an account fetch ends in SUCCESS.
    */
   public AsyncTask accountFetchTask;
   /**
    * Guest placeholder until an account fetch succeeds. logout restores an equal guest value, and
    * AccountFetchTask overwrites this field from its background thread.
    */
   public PermissionRequest currentUser = new PermissionRequest("Guest", null, "Guest", PermissionRequest.AccountType.GUEST, null);
   public AsyncTask exchangeCodeTask;
   /**
    * Default product identifiers used while no account is loaded. Arrays.asList gives a fixed-size
    * list, so adding to it throws UnsupportedOperationException. logout rebuilds the same list.
    */
   public List<String> productList = Arrays.asList(new String[]{"C09-0x0316-0", "C39-0x0302-0", "0x0466-1", "0x0422-1", "alert-all", "alert-poly"});
   /**
    * Built once in the constructor. It supplies the authorization, logout and account URLs and
    * performs signing, code exchange and token refresh.
    */
   public final OAuthClient oauthConfig;
   public AsyncTask refreshTokenTask;

   /**
    * The callback URL's redirect-callback path is what the error handler in showLoginDialog
    * searches failing URLs for, so the two must change together.
    */
   public PermissionManager() {
      OAuthClientBuilder builder = new OAuthClientBuilder();
      builder.clientId("YOUR_CLIENT_ID");
      builder.clientSecret("YOUR_CLIENT_SECRET");
      builder.scope("full");
      builder.callbackUrl("nexrad://redirect-callback");
      this.oauthConfig = builder.build();
   }

   /**
    * Loads the logout page in a WebView that is never shown, then clears all cookies once the page
    * finishes or fails. The callback can run more than once: from the page finishing, from an
    * error, and from the three-second timer, which posts it to the UI thread. Callers should
    * handle repeated calls.
    */
   public final void clearWebSession(final Context context, final LogoutCallback callback) {
      WebView webView = new WebView(context);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.setScrollBarStyle(0x02000000);
      webView.setWebViewClient(new WebViewClient() {
         // Cleared only in onPageFinished. The timer thread reads it, so after an error the page
         // stays marked as loading and the timer still reports completion.
         public boolean loading = true;

         @Override
         public void onPageFinished(WebView view, String url) {
            this.loading = false;
            // From API 22, CookieManager clears and flushes the cookies itself. Older versions
            // wrap the deprecated removal calls in a CookieSyncManager start, stop and sync so the
            // removal is persisted.
            if(Build.VERSION.SDK_INT >= 22) {
               CookieManager.getInstance().removeAllCookies(null);
               CookieManager.getInstance().flush();
            } else {
               CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
               syncManager.startSync();
               CookieManager cookieManager = CookieManager.getInstance();
               cookieManager.removeAllCookie();
               cookieManager.removeSessionCookie();
               syncManager.stopSync();
               syncManager.sync();
            }

            super.onPageFinished(view, url);
            // The callback runs only after the cookies are cleared, so a listener that starts a
            // new login sees no old session cookies.
            if(callback != null) {
               callback.onFinished();
            }

         }

         @Override
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reports completion if the page is still loading after three seconds.
            (new Thread(() -> {
               try {
                  Thread.sleep(3000L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }

               // The flag is read on the timer thread, and onFinished is posted to the main looper
               // so it runs on the UI thread like the WebView callbacks.
               if(loading && callback != null) {
                  new Handler(Looper.getMainLooper()).post(callback::onFinished);
               }

            })).start();
         }

         @Override
         @TargetApi(23)
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forwards the newer error callback to the int-code overload so every API level runs
            // the same cookie cleanup and callback.
            this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This repeats the cookie clearing from onPageFinished but leaves loading set, which
            // is why the timer can call the callback again after an error.
            if(Build.VERSION.SDK_INT >= 22) {
               CookieManager.getInstance().removeAllCookies(null);
               CookieManager.getInstance().flush();
            } else {
               CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
               syncManager.startSync();
               CookieManager cookieManager = CookieManager.getInstance();
               cookieManager.removeAllCookie();
               cookieManager.removeSessionCookie();
               syncManager.stopSync();
               syncManager.sync();
            }

            if(callback != null) {
               callback.onFinished();
            }

         }
      });
      webView.loadUrl(this.oauthConfig.getLogoutUrl());
   }

   /**
    * Shows a full-screen dialog whose WebView loads the authorization URL and checks each finished
    * page's URL. A code is stored and exchanged, access_denied reports failure and closes the
    * dialog, and a session/limit page erases the stored code and tokens but leaves the dialog open
    * without calling the listener.
    */
   public final void showLoginDialog(final Context context, final PermissionCallback listener) {
      final Dialog dialog = new Dialog(context);
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.auth_dialog);
      dialog.getWindow().setLayout(-1, -1);
      final ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.authDialog_progressBar);
      progressBar.setVisibility(View.VISIBLE);
      WebView webView = (WebView)dialog.findViewById(R.id.authDialog_WebView);
      if(18 < Build.VERSION.SDK_INT) {
         webView.getSettings().setCacheMode(2);
      }

      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setLoadWithOverviewMode(true);
      webView.getSettings().setUseWideViewPort(true);
      webView.setScrollBarStyle(0x02000000);
      webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
            // Persists cookies after every page load. Below API 21,
            // CookieSyncManager.getInstance() needs createInstance to have run earlier, which
            // login() does before anything else.
            if (Build.VERSION.SDK_INT >= 21) {
               CookieManager.getInstance().flush();
            } else {
               CookieSyncManager.getInstance().sync();
            }

            // The listener hears true as soon as a code arrives, before any token exchange. A
            // later failure in the chain reaches the listener only through the dialog shown again
            // or through onLoggedIn.
            if (url.contains("?code=")) {
               String code = Uri.parse(url).getQueryParameter("code");
               TokenStore.setAuthCode(context, code);
               dialog.dismiss();
               if (listener != null) {
                  listener.onLoginResult(true);
               }

               if (PermissionManager.this.exchangeCodeTask != null) {
                  PermissionManager.this.exchangeCodeTask.cancel(true);
               }

               // The exchange task reads the code back from TokenStore, so setAuthCode above must
               // run before this line.
               PermissionManager.this.exchangeCodeTask = PermissionManager.this.new TokenExchangeTask(context, listener).execute(new Void[0]);
            } else if (url.contains("error=access_denied")) {
               if (listener != null) {
                  listener.onLoginResult(false);
               }

               dialog.dismiss();
            } else if (url.contains("session/limit")) {
               TokenStore.setAuthCode(context, null);
               TokenStore.setAccessToken(context, null);
               TokenStore.setRefreshToken(context, null);
            }

         }

         @Override
         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failing URL that contains the redirect with a code skips the toast. It still
            // reports false and closes the dialog.
            if (!failingUrl.contains("redirect-callback?code=")) {
               Toast.makeText(context, "Connection error", Toast.LENGTH_LONG).show();
            }

            if (listener != null) {
               listener.onLoginResult(false);
            }

            dialog.dismiss();
         }

         @Override
         @TargetApi(23)
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
         }
      });
      webView.loadUrl(this.oauthConfig.getAuthorizationUrl());
      CookieManager.getInstance().setAcceptCookie(true);
      dialog.show();
      // No cancel listener is set, so dismissing the dialog with back calls no listener method.
      dialog.setCancelable(true);
   }

   public PermissionRequest getCurrentUser() {
      return this.currentUser;
   }

   /**
    * Only checks that an access token is stored. The server is not asked, so an expired token
    * still counts as logged in.
    */
   public boolean isLoggedIn(Context context) {
      boolean loggedIn;
      if(TokenStore.getAccessToken(context) != null) {
         loggedIn = true;
      } else {
         loggedIn = false;
      }

      return loggedIn;
   }

   /**
    * Starts at the earliest step still needed. With no access token and no code, it shows the
    * dialog. With a stored code, it runs the exchange. With an access token, it fetches the
    * account. The listener then hears from whichever task chain follows.
    */
   public void login(Context context, PermissionCallback callback) {
      // Must come first so the pre-API-21 cookie sync in showLoginDialog can call
      // CookieSyncManager.getInstance().
      CookieSyncManager.createInstance(context);
      if(TokenStore.getAccessToken(context) == null) {
         if(TokenStore.getAuthCode(context) == null) {
            this.showLoginDialog(context, callback);
         } else {
            if(this.exchangeCodeTask != null) {
               this.exchangeCodeTask.cancel(true);
            }

            this.exchangeCodeTask = (AsyncTask)(new PermissionManager.TokenExchangeTask(context, callback)).execute(new Void[0]);
         }
      } else {
         if(this.accountFetchTask != null) {
            this.accountFetchTask.cancel(true);
         }

         this.accountFetchTask = (AsyncTask)(new PermissionManager.AccountFetchTask(context, callback)).execute(new Void[0]);
      }

   }

   /**
    * Resets the shared fields and stored credentials at once, then clears cookies without waiting.
    * Running tasks are not cancelled, and the callback comes only from clearWebSession.
    */
   public void logout(Context context, LogoutCallback callback) {
      this.productList = Arrays.asList(new String[]{"C09-0x0316-0", "C39-0x0302-0", "0x0466-1", "0x0422-1", "alert-all", "alert-poly"});
      this.currentUser = new PermissionRequest("Guest", null, "Guest", PermissionRequest.AccountType.GUEST, null);
      TokenStore.setAuthCode(context, null);
      TokenStore.setAccessToken(context, null);
      TokenStore.setRefreshToken(context, null);
      this.clearWebSession(context, callback);
   }

   /**
    * Returned by doInBackground of the exchange and account tasks. onPostExecute compares it to
    * choose the next step in the chain.
    */
   public static enum AuthStatus {
      SUCCESS,
      NEED_WEB_LOGIN,
      NEED_TO_REFRESH;
   }

   /**
    * Calls the account endpoint signed with the stored access token, fills currentUser and
    * productList, and returns whether login is complete, a refresh is needed, or a new web login
    * is required.
    */
   public class AccountFetchTask extends AsyncTask<Void, Void, Object> {
      public final Context context;
      public final PermissionCallback listener;

      public AccountFetchTask(Context context, PermissionCallback listener) {
         this.context = context;
         this.listener = listener;
      }

      /**
       * Reads the subscription object. A missing maxAge gives optString's empty string, which
       * fails to parse and yields null. Any JSON error returns a guest user equal to the default.
       */
      public final PermissionRequest parseUser(String body) {
         PermissionRequest.AccountType accountType;
         try {
            JSONObject subscription = (new JSONObject(body)).getJSONObject("subscription");
            // Parses timestamps with a literal trailing Z as GMT, using Locale.US so digits and
            // parsing do not depend on the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            Date maxAge;
            try {
               maxAge = format.parse(subscription.optString("maxAge"));
            } catch (ParseException e) {
               maxAge = null;
            }

            String type = subscription.optString("type");
            byte typeIndex;
            // The hash only narrows the choice; equals decides. Only manual, recurly and trial map
            // to 0, 2 and 1. Any other string, including an empty one, stays at -1 and becomes
            // GUEST below.
            switch(type.hashCode()) {
            case -1081415738:
               typeIndex = -1;
               if(type.equals("manual")) {
                  typeIndex = 0;
               }
               break;
            case 110628630:
               typeIndex = -1;
               if(type.equals("trial")) {
                  typeIndex = 2;
               }
               break;
            case 1082775930:
               typeIndex = -1;
               if(type.equals("recurly")) {
                  typeIndex = 1;
               }
               break;
            default:
               typeIndex = -1;
            }

            switch(typeIndex) {
            case 0:
               accountType = PermissionRequest.AccountType.MANUAL;
               break;
            case 1:
               accountType = PermissionRequest.AccountType.RECURLY;
               break;
            case 2:
               accountType = PermissionRequest.AccountType.TRIAL;
               break;
            default:
               accountType = PermissionRequest.AccountType.GUEST;
            }

            return new PermissionRequest(subscription.optString("user_name", "Guest"), subscription.optString("user_avatar"), subscription.optString("name"), accountType, maxAge);
         } catch (JSONException e) {
            e.printStackTrace();
            return new PermissionRequest("Guest", null, "Guest", PermissionRequest.AccountType.GUEST, null);
         }
      }

      /**
       * Converts each element with toString, so numbers become their text form. A missing products
       * key or invalid JSON gives an empty list rather than an exception.
       */
      public final List<String> parseProducts(String body) {
         List<String> products = new ArrayList<>();

         try {
            JSONArray productArray = (new JSONObject(body)).getJSONArray("products");

            for(int i = 0; i < productArray.length(); ++i) {
               products.add(productArray.get(i).toString());
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return products;
      }

      @Override
      public Object doInBackground(Void... params) {
         OAuthRequest request = new OAuthRequest(Verb.GET, PermissionManager.this.oauthConfig.getAccountUrl());
         request.setReadTimeout(10, TimeUnit.SECONDS);
         request.setConnectTimeout(10, TimeUnit.SECONDS);
         PermissionManager.this.oauthConfig.signRequest(TokenStore.getAccessToken(this.context), request);

         try {
            Response response = request.send();
            // Any 2xx or 3xx status with a body is parsed. Other statuses fall through to the
            // decision between refresh and web login below.
            if(response.getCode() >= 200 && response.getCode() < 400 && response.getBody() != null) {
               PermissionManager.this.currentUser = this.parseUser(response.getBody());
               List<String> products = this.parseProducts(response.getBody());
               // Products replace the current list only for a non-guest account with at least one
               // entry. Otherwise the previous list is kept.
               if(!products.isEmpty() && PermissionManager.this.getCurrentUser().type != PermissionRequest.AccountType.GUEST) {
                  PermissionManager.this.productList = products;
               }

               if(PermissionManager.this.getCurrentUser() != null && PermissionManager.this.getCurrentUser().type != PermissionRequest.AccountType.GUEST) {
                  return AuthStatus.SUCCESS;
               }

               // The toast must run on the UI thread. It appears only when the context is an
               // Activity, but the credentials are erased either way.
               if(this.context instanceof Activity) {
                  ((Activity)this.context).runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        Toast.makeText(AccountFetchTask.this.context, "Account expired", Toast.LENGTH_LONG).show();
                     }
                  });
               }

               // A GUEST result here means an unknown subscription type or unreadable JSON. It is
               // treated as an expired account, and every stored credential is erased.
               TokenStore.setAuthCode(this.context, null);
               TokenStore.setAccessToken(this.context, null);
               TokenStore.setRefreshToken(this.context, null);
               return AuthStatus.NEED_WEB_LOGIN;
            }

            // Only the access token is dropped, so TokenRefreshTask can still read the stored
            // refresh token.
            if(TokenStore.getRefreshToken(this.context) != null) {
               TokenStore.setAccessToken(this.context, null);
               return AuthStatus.NEED_TO_REFRESH;
            }

            TokenStore.setAuthCode(this.context, null);
            TokenStore.setAccessToken(this.context, null);
            TokenStore.setRefreshToken(this.context, null);
            return AuthStatus.NEED_WEB_LOGIN;
         } catch (Exception e) {
            e.printStackTrace();
            if(TokenStore.getRefreshToken(this.context) != null) {
               TokenStore.setAccessToken(this.context, null);
               return AuthStatus.NEED_TO_REFRESH;
            }

            TokenStore.setAuthCode(this.context, null);
            TokenStore.setAccessToken(this.context, null);
            TokenStore.setRefreshToken(this.context, null);
            return AuthStatus.NEED_WEB_LOGIN;
         }
      }

      @Override
      public void onPostExecute(Object status) {
         if(status.equals(AuthStatus.SUCCESS)) {
            // Clearing all three task fields marks the chain as idle after a full success.
            PermissionManager.this.refreshTokenTask = null;
            PermissionManager.this.exchangeCodeTask = null;
            PermissionManager.this.accountFetchTask = null;
            if(this.listener != null) {
               this.listener.onLoggedIn(PermissionManager.this.getCurrentUser(), PermissionManager.this.productList);
            }
         } else if(status.equals(AuthStatus.NEED_TO_REFRESH)) {
            if(PermissionManager.this.refreshTokenTask != null) {
               PermissionManager.this.refreshTokenTask.cancel(true);
            }

            PermissionManager.this.refreshTokenTask = (AsyncTask)PermissionManager.this.new TokenRefreshTask(this.context, this.listener).execute(new Void[0]);
         } else {
            PermissionManager.this.logout(this.context, new LogoutCallback() {
               private boolean finished;

               @Override
               public void onFinished() {
                  // clearWebSession can call onFinished more than once, so this flag keeps the
                  // login dialog from being opened twice.
                  if(this.finished) {
                     return;
                  }

                  this.finished = true;
                  PermissionManager.this.showLoginDialog(AccountFetchTask.this.context, AccountFetchTask.this.listener);
               }
            });
         }

      }
   }

   public interface LogoutCallback {
      void onFinished();
   }

   public interface PermissionCallback {
      void onLoggedIn(PermissionRequest user, List<String> products);

      void onLoginResult(boolean success);
   }

   /**
    * Trades the stored code for tokens. Success continues to AccountFetchTask, and failure falls
    * back to a refresh or a new web login through the same status values.
    */
   public class TokenExchangeTask extends AsyncTask<Void, Void, Object> {
      public final Context context;
      public final PermissionCallback listener;

      public TokenExchangeTask(Context context, PermissionCallback listener) {
         this.context = context;
         this.listener = listener;
      }

      @Override
      public Object doInBackground(Void... params) {
         Object result;
         try {
            OAuthTokens tokens = PermissionManager.this.oauthConfig.exchangeCode(TokenStore.getAuthCode(this.context));
            TokenStore.setAccessToken(this.context, tokens.getAccessToken());
            TokenStore.setRefreshToken(this.context, tokens.getRefreshToken());
            result = AuthStatus.SUCCESS;
         } catch (Exception e) {
            // In the refresh branch the stored code is kept. A later login() with no access token
            // will therefore try the exchange again with the same code.
            if(TokenStore.getRefreshToken(this.context) != null) {
               TokenStore.setAccessToken(this.context, null);
               result = AuthStatus.NEED_TO_REFRESH;
            } else {
               TokenStore.setAuthCode(this.context, null);
               TokenStore.setAccessToken(this.context, null);
               TokenStore.setRefreshToken(this.context, null);
               result = AuthStatus.NEED_WEB_LOGIN;
            }
         }

         return result;
      }

      @Override
      public void onPostExecute(Object status) {
         if(status.equals(AuthStatus.SUCCESS)) {
            if(PermissionManager.this.accountFetchTask != null) {
               PermissionManager.this.accountFetchTask.cancel(true);
            }

            PermissionManager.this.accountFetchTask = (AsyncTask)(PermissionManager.this.new AccountFetchTask(this.context, this.listener)).execute(new Void[0]);
         } else if(status.equals(AuthStatus.NEED_TO_REFRESH)) {
            if(PermissionManager.this.refreshTokenTask != null) {
               PermissionManager.this.refreshTokenTask.cancel(true);
            }

            PermissionManager.this.refreshTokenTask = (AsyncTask)PermissionManager.this.new TokenRefreshTask(this.context, this.listener).execute(new Void[0]);
         } else {
            PermissionManager.this.logout(this.context, new LogoutCallback() {
               private boolean finished;

               @Override
               public void onFinished() {
                  if(this.finished) {
                     return;
                  }

                  this.finished = true;
                  PermissionManager.this.showLoginDialog(TokenExchangeTask.this.context, TokenExchangeTask.this.listener);
               }
            });
         }

      }
   }

   /**
    * Replaces both tokens from the stored refresh token. Only an OAuthException becomes a result,
    * and a null result means success.
    */
   public class TokenRefreshTask extends AsyncTask<Void, Void, OAuthException> {
      public final Context context;
      public final PermissionCallback listener;

      public TokenRefreshTask(Context context, PermissionCallback listener) {
         this.context = context;
         this.listener = listener;
      }

      @Override
      public OAuthException doInBackground(Void... params) {
         OAuthException failure;
         try {
            OAuthTokens tokens = PermissionManager.this.oauthConfig.refreshAccessToken(TokenStore.getRefreshToken(this.context));
            TokenStore.setAccessToken(this.context, tokens.getAccessToken());
            TokenStore.setRefreshToken(this.context, tokens.getRefreshToken());
            failure = null;
         } catch (OAuthException e) {
            failure = e;
         }

         return failure;
      }

      @Override
      public void onPostExecute(OAuthException failure) {
         if(failure == null) {
            if(PermissionManager.this.accountFetchTask != null) {
               PermissionManager.this.accountFetchTask.cancel(true);
            }

            PermissionManager.this.accountFetchTask = (AsyncTask)PermissionManager.this.new AccountFetchTask(this.context, this.listener).execute(new Void[0]);
         } else {
            // The dialog opens right after logout, without waiting for the cookies to be cleared,
            // because no callback is passed.
            PermissionManager.this.logout(this.context, (LogoutCallback)null);
            PermissionManager.this.showLoginDialog(this.context, this.listener);
         }

      }
   }
}
