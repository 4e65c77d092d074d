package com.sybemex.forecastsdk.ui.baronalerts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sybemex.forecastsdk.R;

import unnamed.AlertsInboxFragment;

/**
 * The alerts inbox screen: hosts {@link AlertsInboxFragment}, handing it the intent's extras
 * ("inboxOnly", "allowDone") as its arguments.
 */
public class BSAlertsInboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_alerts_inbox);
        // On recreation the fragment manager restores the fragment itself, and a new one would
        // replace it and lose its state.
        if (savedInstanceState == null) {
            AlertsInboxFragment fragment = new AlertsInboxFragment();
            // Without extras the fragment gets null arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.bs_alerts_inbox_container, fragment).commit();
        }
    }
}
