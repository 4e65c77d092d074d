/*
 * Login screen that watches connectivity and forwards button taps to a presenter, which answers
 * through the LoginView methods. onCreate builds a connectivity broadcast receiver. onResume
 * registers it and attaches the presenter; onPause unregisters it and detaches the presenter, so
 * updates arrive only while the screen is in front. Losing the network opens a blocking dialog and
 * regaining it closes that dialog. The no-internet and error dialogs share one field, so only one
 * of them is on screen at a time. navigateToMain passes the two keys to MainActivity and finishes
 * this screen.
 */
package com.zenletor.threatnet.Login;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenletor.threatnet.Main.MainActivity;
import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import unnamed.BaseActivity;
import unnamed.LoginPresenterContract;
import unnamed.LoginView;

public class LoginActivity extends BaseActivity implements LoginView{

    public BroadcastReceiver networkReceiver;
    public IntentFilter networkFilter;
    public LoginPresenterContract presenter;
    /**
     * The last network info passed to onNetworkChanged; it stays null until the first non-null
     * broadcast arrives.
     */
    public NetworkInfo lastNetworkInfo;
    public Button mLoginButton;
    /**
     * The dialog currently or last shown, either no-internet or error; the isShowing checks use it
     * to keep only one dialog up.
     */
    public AlertDialog dialog;

    /**
     * A null network, or one that is neither connected nor connecting, opens the no-internet
     * dialog. A connected or connecting network dismisses whatever dialog is showing, including an
     * error dialog.
     */
    public final void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo == null){
            showNoInternetDialog();
        }
        else {
            if (!networkInfo.isConnectedOrConnecting()){
                showNoInternetDialog();
            }
            else if (networkInfo != null && !networkInfo.isConnectedOrConnecting()) {
                if (lastNetworkInfo != null && !lastNetworkInfo.isConnectedOrConnecting() && networkInfo.isConnectedOrConnecting()){
                    dismissDialog();
                }
            }
            else {
                dismissDialog();
            }
            // Only non-null info is stored, so a null broadcast leaves the previous state in
            // place.
            lastNetworkInfo = networkInfo;
            Log.d("MapActivity", "Network Type: "+ networkInfo.getTypeName() + ", subtype: " +networkInfo.getSubtypeName() +", available: " + networkInfo.isConnected());
        }
    }

    public final void initNetworkReceiver() {
        networkFilter = new IntentFilter();
        // The receiver below reads the affected network from EXTRA_NETWORK_INFO, which can be
        // absent from the broadcast and then gives null.
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    onNetworkChanged(networkInfo);
                }
            }
        };
    }

    public final void showNoInternetDialog(){
        // Returns while any dialog is showing, so repeated disconnect broadcasts don't stack
        // dialogs; a visible error dialog blocks this one as well.
        if( dialog != null  && dialog.isShowing()) return;

        // The dialog is not cancelable, so Back and taps outside leave it open; only its two
        // buttons close it.
        dialog = new AlertDialog.Builder( this )
                .setTitle( "Internet is not connected" )
                .setMessage( "This app works only with internet connection, set up wi-fi connection." )
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick( DialogInterface dialog, int which ){
                                dismissDialog();
                            }
                        }
                )
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry closes the dialog first and then re-checks the active network. If
                        // it is still offline, onNetworkChanged finds no dialog showing and opens
                        // a new one.
                        dismissDialog();
                        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        onNetworkChanged(networkInfo);
                    }
                })
                .setCancelable( false )
                .show();
    }

    public final void showErrorDialog(Context context, String errorMessage) {
        if( dialog != null  && dialog.isShowing()) return;

        // Built on the given context rather than this activity, though the result is still stored
        // in the shared field.
        dialog = new AlertDialog.Builder( context )
                .setTitle( "Error" )
                .setMessage( errorMessage )
                .setPositiveButton( "OK",
                        new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick( DialogInterface dialog, int which ){
                                // Dismisses through the activity field, which still holds this
                                // dialog because no other dialog can replace it while it is
                                // showing.
                                LoginActivity.this.dialog.dismiss();
                            }
                        }
                )
                .setCancelable( false )
                .show();
    }

    public final void dismissDialog(){
        // Does nothing when no dialog has been created yet or the current one is already closed.
        if( dialog != null && dialog.isShowing() ) dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // ButterKnife.bind looks up LoginActivity_ViewBinding, which sets mLoginButton and its
        // click handler. It must come after setContentView so that button_login exists.
        ButterKnife.bind(this);
        // Only builds the receiver and filter; registration waits for onResume.
        initNetworkReceiver();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (networkFilter != null && networkReceiver != null) {
            // Registering on each resume and unregistering on each pause keeps the two calls
            // paired.
            registerReceiver(networkReceiver, networkFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void navigateToMain(String accessKey, String secretKey) {
        Preconditions.checkNotNull(accessKey, "accessKey cannot be null");
        Preconditions.checkNotNull(secretKey, "secretKey cannot be null");
        // Navigate to main activity
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task, and
        // REORDER_TO_FRONT brings an existing one forward instead of stacking a copy.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainActivityIntent.putExtra("SDK_ACCESS_KEY", accessKey);
        mainActivityIntent.putExtra("EXTRA_SDK_SECRET_KEY", secretKey);
        startActivity(mainActivityIntent);

        // Called right after startActivity, this replaces the default transition with the fades.
        // finish then removes the login screen, so Back from main does not return here.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        finish();
    }

    @Override
    public void showError(Error error) {
        showErrorDialog(this, error.getMessage());
    }

    @Override
    public void hideLoginButton() {
        // INVISIBLE keeps the button's layout space, so the screen does not shift when the button
        // reappears.
        mLoginButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoginButton() {
        mLoginButton.setVisibility(View.VISIBLE);
    }


    /**
     * Called by the debounced click listener that LoginActivity_ViewBinding attaches to
     * button_login.
     */
    public void onLoginButtonClick() {
        presenter.onLoginClicked();
    }

}
