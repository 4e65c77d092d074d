/*
 * Shows the alerts of every saved map location, plus the saved city when it is enabled, in a list
 * grouped by location, and shows an alert's text when its row is tapped. onCreateView gathers the
 * overlays and adds one header row for each overlay that has alerts, followed by one row per
 * alert. It then wires the close button and the row clicks. These two handlers share the
 * showingDetails flag: a row click sets it and relabels the button Back, and the button then
 * returns to the list instead of popping the back stack and notifying the dismiss listener.
 * onResume and onPause add and remove an alert listener on the location store.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradanor.velocityweather.Core.Models.NWS.Alert;
import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

public final class AlertListFragment extends Fragment {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Set in onAttach, which runs before onCreateView, so the adapter built there always has a
     * context.
     */
    public Context context;

    public ListView alertList;
    public EditText detailsText;
    public Button closeButton;
    public DismissListener dismissListener;
    public AlertListener alertListener;
    public View rootView = null;

    /**
     * True only while an alert's text is shown after a row tap; it decides whether the close
     * button goes back to the list or dismisses the popup.
     */
    public boolean showingDetails = false;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popup_alertinfo, container, false);

        closeButton = (Button) rootView.findViewById(ResourceIds.btn_close);

        detailsText = (EditText) rootView.findViewById(ResourceIds.et_alertDetails);
        // Keeps touches from focusing the field for editing, so the alert text is shown as
        // read-only content.
        detailsText.setFocusableInTouchMode(false);

        alertList = (ListView) rootView.findViewById(ResourceIds.lv_alertList);
        alertList.setVisibility(View.VISIBLE);


        final AlertAdapter listAdapter = new AlertAdapter(context);
        List<MapOverlay> overlays = LocationStore.getInstance().copyLocations();
        SavedCity savedCity = LocationRepository.getInstance().getLocation();
        // The saved city's alerts are listed only while it is enabled; a null city is skipped.
        if (savedCity != null && savedCity.isEnabled()) {
            overlays.add(savedCity);
        }
        for (int i = 0; i < overlays.size(); i++) {
            MapOverlay overlay = overlays.get(i);
            List<Alert> alerts = overlay.getAlerts();
            // Overlays with a null or empty alert list get no header, so every header row is
            // followed by at least one alert row.
            if (alerts != null && alerts.size() > 0) {
                listAdapter.appendItem(new HeaderItem(overlay));
                for (int j = 0; j < alerts.size(); j++) {
                    Alert alert = alerts.get(j);
                    listAdapter.addItem(new AlertItem(overlay, alert));
                }
            }

        }

        alertList.setAdapter(listAdapter);

        // Because each header has at least one alert, a count of 2 can only mean one overlay with
        // one alert, as in [header, alert], so that alert's text is shown at once instead of the
        // list.
        if (listAdapter.getCount() == 2) {
            ListItem item2 = listAdapter.getItem(1);
            if (item2 instanceof AlertItem) {
                AlertItem alertItem = (AlertItem) item2;
                //show details for only one alert.
                detailsText.setText(alertItem.alert.text);
                alertList.setVisibility(View.INVISIBLE);
                // Left false so the close button dismisses directly, since there is no list worth
                // returning to.
                showingDetails = false;
            }
        }


        closeButton.setOnClickListener(v -> {
            if (showingDetails) {
                showingDetails = false;
                alertList.setVisibility(View.VISIBLE);
                closeButton.setText(R.string.cancel);
            } else {
                //Dismiss the popup window.
                FragmentManager ns = getActivity().getSupportFragmentManager();
                // popBackStack only queues a pop, so the entry count stays the same during this
                // loop and one pop is requested for each entry on the stack.
                for (int i = 0; i < ns.getBackStackEntryCount(); i++) {
                    ns.popBackStack();
                }
                // Clearing the field after calling it keeps a later tap from notifying the same
                // listener again.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener = null;
                }
            }
        });

        alertList.setOnItemClickListener((parent, view, position, id) -> {
            ListItem item = listAdapter.getItem(position);
            // Header rows are not AlertItems, so tapping them does nothing.
            if (item instanceof AlertItem) {
                AlertItem alertItem = (AlertItem) item;
                detailsText.setText(alertItem.alert.text);
                alertList.setVisibility(View.INVISIBLE);
                showingDetails = true;
                closeButton.setText(R.string.back);
            }
        });

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        LocationStore pref = LocationStore.getInstance();
        // Removes the listener added in onResume so the store stops calling it while the fragment
        // is paused.
        pref.removeListener(alertListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and kept in the field, so onPause removes the same instance that was added
        // here.
        if (alertListener == null) {
            alertListener = new AlertListener() {
                @Override
                public void onAlertsChanged(MapOverlay overlay) {
                }
            };
        }
        LocationStore pref = LocationStore.getInstance();
        pref.addListener(alertListener);
    }

    /**
     * Header row that shows the overlay's name with view type 1.
     */
    public static class HeaderItem extends ListItem {

        public HeaderItem(MapOverlay overlay) {
            text = overlay.getName();
            viewType = 1;
        }
    }

    /**
     * Extends HeaderItem only to reuse its constructor: after super sets the overlay name and type
     * 1, the text becomes the alert type and the view type 0, so the row renders as an alert row.
     */
    public static class AlertItem extends HeaderItem {

        public final Alert alert;

        public AlertItem(MapOverlay overlay, Alert alert) {
            super(overlay);
            this.alert = alert;
            text = alert.type;
            viewType = 0;
        }
    }

    /**
     * Row data for the adapter: the text to show and a view type, which must be 0 or 1 to fit
     * getViewTypeCount.
     */
    public static class ListItem {
        public String text;
        public int viewType;
    }

    //Adapter with two kinds of rows.
    public static class AlertAdapter extends BaseAdapter {

        /**
         * Rows in display order; the positions given to getItem, getItemViewType and getView index
         * straight into this list.
         */
        public final ArrayList<ListItem> items = new ArrayList<>();
        public final LayoutInflater inflater;

        public AlertAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public ListItem getItem(int i) {
            return items.get(i);
        }

        public void addItem(final ListItem item) {
            items.add(item);
            notifyDataSetChanged();
        }

        public void appendItem(final ListItem item) {
            items.add(item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, as rows carry no other key.
            return i;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        /**
         * ListView needs every value returned by getItemViewType to be below this count, and it
         * only hands back a recycled convertView for rows of the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View theView = convertView;
            ViewHolder holder;
            int type = getItemViewType(position);

            // A new row is inflated from its type's layout, and its TextView is cached in a
            // ViewHolder stored as the tag; a recycled row reuses that holder without another
            // lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                switch (type) {
                    case 0:
                        theView = inflater.inflate(R.layout.rowview_alert, parent, false);
                        holder.textView = (TextView) theView.findViewById(ResourceIds.txtName);
                        break;
                    case 1:
                        theView = inflater.inflate(R.layout.headerview_alert, parent, false);
                        holder.textView = (TextView) theView.findViewById(ResourceIds.textSeparator);
                        break;
                    default:
                        break;
                }
                theView.setTag(holder);
            } else {
                holder = (ViewHolder) theView.getTag();
            }
            switch (type) {
                case 0:
                case 1:
                    holder.textView.setText(items.get(position).text);
                    break;
                default:
                    break;
            }
            return theView;
        }
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
