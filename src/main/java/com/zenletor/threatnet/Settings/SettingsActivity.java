/*
 * Builds the settings screen: a toolbar with an up arrow, a frame for the settings fragment, and a
 * logo editor panel that is shown and hidden over it. The activity forwards picked images and
 * permission results to the presenter. After a logo is saved, it reattaches the fragment as the
 * presenter's view. The presenter must be set before a logo is saved or any result arrives,
 * because these calls use it without a check.
 */
package com.zenletor.threatnet.Settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.Logo.LogoLayout;

import unnamed.BaseActivity;
import unnamed.CropRegion;
import unnamed.MapModel;
import unnamed.PhotoView;
import unnamed.PreferencesStore;

/**
 * Settings screen: hosts the settings fragment and the logo editor, and hands permission and
 * picture results to the presenter it shares with the fragment.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * onActivityResult acts only on REQUEST_PICK_LOGO, while permission results go to the
     * presenter whatever their request code.
     */
    public static final int REQUEST_STORAGE = 1;
    public static final int REQUEST_PICK_LOGO = 2;

    public MapModel presenter;
    public LogoLayout logoLayout;
    public View logoEditor;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        final Toolbar toolbar = findViewById(R.id.settings_top_Toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_navigation_icon);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar; the title is hidden and the up arrow is shown.
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);

        logoLayout = findViewById(R.id.settings_LogoLayout);
        logoEditor = findViewById(R.id.settings_logoEditor);
        findViewById(R.id.settings_Button_logoDone).setOnClickListener(view -> saveLogo());

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would place a second copy in the frame. commitNow adds it
        // before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_FrameLayout_content, new SettingsFragment())
                    .commitNow();
        }
    }

    public void showLogoEditor(boolean show) {
        logoEditor.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the logo where the user placed it, and shows it in the settings.
     */
    public final void saveLogo() {
        // A null region leaves the stored logo untouched, but the editor still closes and the
        // fragment is still reattached.
        CropRegion logo = logoLayout.getLogoParameters();
        if (logo != null)
            new PreferencesStore(this).setLogo(logo);
        showLogoEditor(false);
        // Attaching the fragment again as the presenter's view lets it be shown the stored values,
        // the logo just saved among them.
        presenter.attachView((PhotoView) getSupportFragmentManager().findFragmentById(R.id.settings_FrameLayout_content));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful logo pick that carries an image URI reaches the presenter; a cancel or
        // an empty intent is ignored.
        if (requestCode == REQUEST_PICK_LOGO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            presenter.setImage(data.getData());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the presenter without being filtered by request code.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the logo editor without keeping the change.
        if (logoEditor.getVisibility() == View.VISIBLE)
            showLogoEditor(false);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The toolbar's up arrow behaves like back, so it also only closes the logo editor when
        // the editor is open.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
