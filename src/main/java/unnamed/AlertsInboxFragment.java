/*
 * Shows the stored alerts in a list, and shows a header instead when alerts are turned off.
 * onCreateView inflates the layout once and caches it, builds the adapter, and wires the enable
 * switch to the enable and disable tasks behind a progress dialog. onResume updates the header,
 * fetches alerts from storage while progress is shown, and prunes alerts older than a week if the
 * saved preference asks for it. The list adapter calls back through AlertActionListener to delete,
 * share or open an alert and to toggle pruning. rebuildAdapter needs alertsList, so onCreateView
 * must run before any path that rebuilds the list.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sybemex.forecastsdk.ui.locations.BSLocationsActivity;

import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlertsInboxFragment extends Fragment
        implements AlertActionListener
{
    /**
     * Cached so that repeated onCreateView calls return the same view, with its bound listeners
     * and adapter, instead of inflating a new one.
     */
    public View rootView = null;

    /**
     * Set in onAttach and used later for the progress dialog, alert dialogs and the preferences
     * read in onResume; it is null until the fragment is attached.
     */
    public Context context;

    public LinearLayout headerLayout;
    public LinearLayout listLayout;
    public ListView alertsList;
    public AlertListAdapter adapter;

    /**
     * The dialog most recently shown by showProgress; dismissProgress closes it and clears the
     * field, so null means none is being tracked.
     */
    public ProgressDialog progressDialog;


    // Static entry point for updateHeaderVisibility()
    public static void applyHeaderVisibility(AlertsInboxFragment fragment)
    {
        fragment.updateHeaderVisibility();
    }


    /**
     * Candidates are collected first and removed in a single removeAlerts call after the loop.
     * Example: an alert issued 8 days ago gives 691,200,000 ms, which is greater than
     * WEEK_IN_MILLIS (604,800,000), so it is deleted.
     */
    public void deleteOldAlerts()
    {
        List<Alert2> alerts = AlertStorage.getInstance().getAlerts();
        ArrayList<Alert2> toDelete = new ArrayList<>();

        for (Alert2 alert: alerts)
        {
            // An alert with no issue date has no age, so it is kept.
            if (alert.getIssueDate() == null)
                continue;
            Date currentDate = new Date();
            long oldAlertInMillis = alert.getIssueDate().getTime();

            // An alert exactly 7 days old is kept because the test is strictly greater.
            if (currentDate.getTime() - oldAlertInMillis > DateUtils.WEEK_IN_MILLIS)
            {
                toDelete.add(alert);
            }
        }

        AlertStorage.getInstance().removeAlerts(toDelete);

        // Builds a new adapter so the list stops showing the removed alerts.
        rebuildAdapter();
    }


    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }


    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu would not run for this fragment, and the menu
        // would never be filled.
        setHasOptionsMenu(true);
    }


    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The menu is inflated in onPrepareOptionsMenu
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState)
    {
        ZoomRadarConfig appState = ZoomRadarConfig.getInstance();
        // If the global context is missing, no view is created.
        if (appState.getContext() == null)
        {
            return null;
        }
        if (null != rootView)
        {
            return rootView;
        }
        else
        {
            rootView = inflater.inflate(R.layout.fragment_inbox, container, false);

            // A banner is added only when a hovered alert is set globally; addAdBanner decides
            // whether one is actually placed.
            if (null != ZoomRadarConfig.hoveredAlert)
            {
                FragmentManager manager = getChildFragmentManager();
                addAdBanner(manager, ZoomRadarConfig.hoveredAlert);
            }

            headerLayout = rootView.findViewById(ResourceIds.inbox_header);
            listLayout = rootView.findViewById(ResourceIds.inbox_list_layout);
            alertsList = rootView.findViewById(ResourceIds.listview);
            final SwitchCompat enableAlertsCheckBox = rootView.findViewById(ResourceIds.enable_alerts_check_box);
            rootView.findViewById(ResourceIds.bottom_border);
            TextView noAlertsTextView = rootView.findViewById(ResourceIds.no_alerts_text_view);


            alertsList.setDivider(null);

            // This must come after alertsList is looked up, because rebuildAdapter attaches the
            // adapter to that view.
            rebuildAdapter();

            enableAlertsCheckBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> {
                        // Turning the switch on always starts enabling. Turning it off calls the
                        // server only when alerts are currently enabled, so no disable request is
                        // sent when they are already off.
                        if (isChecked){
                            showProgress();
                            AlertsLoader.enableAlerts(new EnableAlertsTask(AlertsInboxFragment.this));

                        } else if(ZoomRadarConfig.getInstance().hasAlerts()) {
                            showProgress();
                            AlertsLoader.disableAlerts(new DisableAlertsTask(AlertsInboxFragment.this));
                        }
                    }
            );

            return rootView;
        }
    }


    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Done closes the host activity and consumes the event. The locations item starts the
        // locations screen but still falls through to super.
        if(id == ResourceIds.done ){
            finishActivity();
            return true;
        } else if(id == ResourceIds.action_locations){
            startActivity(new Intent(getContext(), BSLocationsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // The menu is cleared first so that each prepare call inflates exactly one menu resource
        // instead of adding items on top of earlier ones.
        menu.clear();

        Bundle bundle = getArguments();
        int inboxOnly = 0;
        int allowDone = 0;

        if (null != bundle)
        {
            // If there are no arguments, or a key is missing, both flags default to 0.
            inboxOnly = bundle.getInt("inboxOnly", 0);
            allowDone = bundle.getInt("allowDone", 0);
        }

        // Example: when hasStorms is true, inboxOnly is 0 and allowDone is 1, the add-location
        // menu is used; every other combination falls back to the no-forecast menu.
        if (!ZoomRadarConfig.getInstance().hasStorms() || inboxOnly != 0)
        {
            Logger2.logInfo("BSAlertsInbox: ", "ServerAPI usingVelocity: " + ZoomRadarConfig.getInstance().hasRadar() + "inboxOnly: " +inboxOnly, getContext());
            MenuInflater inflater1 = getActivity().getMenuInflater();

            inflater1.inflate(R.menu.inbox_no_forecast_menu, menu);
        }
        else
        {
            Logger2.logInfo("BSAlertsInbox: ", "usingVelocity == true & inboxOnly == 0", getContext());

            if (allowDone == 1)
            {
                Logger2.logInfo("BSAlertsInbox: ", "allowDone == 1", getContext());
                MenuInflater inflater1 = getActivity().getMenuInflater();
                inflater1.inflate(R.menu.add_location_menu, menu);
            }
            else
            {
                MenuInflater inflater1 = getActivity().getMenuInflater();
                inflater1.inflate(R.menu.inbox_no_forecast_menu, menu);
            }
        }
    }


    /**
     * A unit of exactly "none" (case-sensitive) means no banner. When a fragment already sits in
     * adContainer, nothing is added, so recreating the view does not stack a second banner.
     */
    public final void addAdBanner(FragmentManager fragmentManager, Alert2 alert)
    {
        String unit = alert.getAdUnit();
        String size = alert.getAdSize();

        if (unit.compareTo("none") == 0)
        {
            return;
        }

        if (null == fragmentManager.findFragmentById(ResourceIds.adContainer))
        {
            Bundle bundle = new Bundle();
            bundle.putString("unit", unit);
            bundle.putString("size", size);
            bundle.putBoolean("forceBanner", false);
            Fragment fragment = new AdBannerFragment();
            fragment.setArguments(bundle);

            FragmentTransaction transaction;
            transaction = fragmentManager.beginTransaction();

            transaction.replace(ResourceIds.adContainer, fragment);
            transaction.commit();
        }
    }


    @Override public void onResume()
    {
        super.onResume();

        // The header is set from the current alerts flag before the fetch starts; pruning, when
        // enabled, runs last.
        updateHeaderVisibility();
        refreshAlerts();

        // This must match the preferences name in setDeleteAfter7Days, because that method writes
        // the flag read here.
        final String PREFS_NAME = "com.sybemex.bsalerts.bsalerts";
        final SharedPreferences preferences = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Boolean doAlertsDeleteAfter7Days = preferences.getBoolean("deleteAfter7Days", false);

        if (doAlertsDeleteAfter7Days){deleteOldAlerts();}
    }


    public final void updateHeaderVisibility()
    {
        // With alerts on, only the list is visible; with alerts off, only the header is visible.
        if (ZoomRadarConfig.getInstance().hasAlerts())
        {
            headerLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            headerLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }


    public List<Alert2> getAlerts(){
        return AlertStorage.getInstance().getAlerts();
    }


    /**
     * The alert is removed from storage, and then a new adapter is built from the updated list.
     */
    @Override public void deleteAlert(Alert2 a, int position)
    {
        AlertStorage.getInstance().removeAlert(a);
        rebuildAdapter();

        adapter.notifyDataSetChanged();
    }


    /**
     * Each call replaces the adapter with a new one over the current storage contents. alertsList
     * must already be set by onCreateView.
     */
    public void rebuildAdapter()
    {
        // Use the context from ZoomRadarConfig
        Context context = ZoomRadarConfig.getInstance().getContext();
        adapter = new AlertListAdapter( context, getAlerts() );

        adapter.setListener(this);
        adapter.setHighlightMode(false);

        alertsList.setAdapter( adapter );
        adapter.attachToListView(alertsList);
    }


    @Override public void shareAlert(Alert2 alert, int direction) {

        // Defaults used when the alert has no type or its location text is null or empty.
        String alertName = "";
        String alertLocationName = "this location";

        if (alert != null ) {
            if (alert.getType() != null) {
                alertName = alert.getType();
            }

            if (alert.getLocationNamesText() != null && alert.getLocationNamesText().length() > 0) {
                alertLocationName = alert.getLocationNamesText();

            }
        }

        String currentAlertText;
        String relativeIssueDate;

        // Example: type "Hail", an empty location and estimated time 12 give prefix + "Hail was
        // issued for this location " + relative time + " with a BTI of 12". A value of 0 leaves
        // off the BTI clause.
        if (alert.getEstimatedTime() != 0 ) {
            relativeIssueDate = alert.getRelativeIssueTime();

            currentAlertText = ShareTextProvider.getInstance().prefix + alertName + " was issued for " + alertLocationName + ' '
                    + relativeIssueDate + " with a BTI of " + alert.getEstimatedTime();
        }
        else {
            relativeIssueDate = alert.getRelativeIssueTime();
            currentAlertText = ShareTextProvider.getInstance().prefix + alertName + " was issued for " + alertLocationName + ' '
                    + relativeIssueDate;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "A Safety Net Alert has been issued");
        shareIntent.putExtra(Intent.EXTRA_TEXT, currentAlertText);

        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }


    /**
     * The read flag is persisted before the points listener is told the alert's coordinates. When
     * no listener is registered, only the read state changes.
     */
    @Override public void openAlert(final Alert2 alert, int direction)
    {
        alert.setRead(true);
        AlertStorage.getInstance().updateAlert(alert);
        ZoomRadarConfig.OnPointsListener listener = ZoomRadarConfig.pointsListener;
        if (listener != null)
        {
            listener.onPointsChanged(alert.getLocationCoordinates());
        }
    }


    public void showProgress()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Loading");
        progressDialog.show();
    }


    public void showAlertDialog(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                });
        builder.show();
    }


    public void showError(String message)
    {
        showAlertDialog("Error", message);
    }


    /**
     * Both outcomes dismiss the progress dialog, but only success rebuilds the list; on failure
     * the old list stays and no error is shown.
     */
    public void refreshAlerts()
    {
        showProgress();

        AlertStorage.getInstance().fetchAlerts(new ServerApiManager.ServerCallback() {
            @Override
            public void onSuccess(){
                dismissProgress();
                rebuildAdapter();
            }

            @Override
            public void onFailure(Throwable t){
                dismissProgress();
            }
        });

    }


    /**
     * Turning pruning on deletes old alerts at once. The flag is then saved with apply, which
     * writes asynchronously, so onResume reads it on later visits.
     */
    @Override public void setDeleteAfter7Days(boolean doDeleteAfter7Days)
    {
        if (doDeleteAfter7Days)
        {
            deleteOldAlerts();
            rebuildAdapter();
        }

        final String PREFS_NAME = "com.sybemex.bsalerts.bsalerts";
        final SharedPreferences preferences = ZoomRadarConfig.getInstance().getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor edt = preferences.edit();
        edt.putBoolean("deleteAfter7Days", doDeleteAfter7Days);
        edt.apply();

        adapter.notifyDataSetChanged();

    }


    public void dismissProgress()
    {
        // Because the reference is cleared, a second call does nothing.
        if( null != progressDialog ){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public final void finishActivity()
    {
        FragmentActivity activity = getActivity();
        activity.finish();

    }
}
