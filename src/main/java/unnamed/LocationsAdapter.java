/*
 * Backs a ListView of saved locations with one extra header row at adapter position 0, so adapter
 * position p shows locations.get(p - 1). getView builds and binds two row types, caching their
 * views in CellHolder and HeaderHolder tags, while attachToListView installs the click and scroll
 * listeners that interpret taps. Touch handlers on each row's button area set touchPending and
 * then replay a click, so the click handlers can tell a menu-toggle tap from a plain tap, which
 * selects the location and finishes the activity. expandedPosition, headerExpanded and
 * headerOffset are shared by these listeners so that opening one menu closes the other.
 * attachToListView must run before rows are touched, because the replayed clicks go through
 * listView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybemex.forecastsdk.ui.locations.addLocation.BSAddLocationActivity;
import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends BaseAdapter {
    /**
     * View type ids returned by getItemViewType; getViewTypeCount reports 2, so the values must
     * stay within 0 and 1.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SEPARATOR = 0;
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * Holder of the most recently bound header view, reassigned on every header bind and used by
     * the item click listener to collapse the header menu.
     */
    public HeaderHolder headerHolder;
    public LocationsListener listener;
    /**
     * Only when true does highlightPosition tint a row's front layout.
     */
    public boolean highlightEnabled = false;
    /**
     * Adapter position of the highlighted row, or -1 for none; -1 also gives the add-location
     * button the line color instead of white.
     */
    public int highlightPosition = -1;
    /**
     * True while the header's current-location buttons are showing.
     */
    public boolean headerExpanded = false;
    /**
     * Adapter position of the row whose button menu is open, or -1 when no row menu is open.
     */
    public int expandedPosition = -1;
    /**
     * First visible adapter position, kept current by the scroll listener; subtracting it turns an
     * adapter position into a ListView child index, e.g. position 7 with offset 3 is child 4.
     */
    public int headerOffset = 0;
    /**
     * Set by the button-area touch handlers just before they replay a click, and reset by the
     * click handlers once the tap has been handled as a menu toggle.
     */
    public boolean touchPending = false;
    public ListView listView;
    public List<MapOverlay> locations;

    /**
     * The list is copied, so later changes to the caller's list do not change the rows until
     * setLocations is called.
     */
    public LocationsAdapter(final Activity activity, final List<MapOverlay> locations, boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        this.locations = new ArrayList<>(locations);
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * Wires row taps and scroll tracking into the given list; the adapter keeps the reference for
     * the replayed clicks in getView.
     */
    public void attachToListView(final ListView listView) {
        this.listView = listView;
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            // A replayed click can pass a null view when the computed child index lies outside the
            // visible children.
            if(view == null){
                return;
            }
            int type = getItemViewType(position);

            // A pending touch means the tap came from the button area, so the row's menu is
            // toggled instead of the location being selected.
            if (type == TYPE_ITEM && touchPending) //expand menu
            {
                //the touch event is to open the menu - true if open, false if closed
                LinearLayout hLL = view.findViewById(ResourceIds.frontButtons);
                ImageView arrowImage = view.findViewById(ResourceIds.arrow_image_view);

                if (hLL != null && arrowImage != null) {
                    // open holds the state before the toggle: a visible menu gets hidden, a hidden
                    // one shown.
                    boolean open = false;
                    if (hLL.getVisibility() == View.VISIBLE) {
                        open = true;
                    }

                    if (open) {
                        hLL.setVisibility(View.GONE);
                        arrowImage.setImageResource(R.drawable.arrow_custom_up);
                    } else {
                        hLL.setVisibility(View.VISIBLE);
                        arrowImage.setImageResource(R.drawable.arrow_custom_down);
                    }

                    // Collapses the previously opened row when it is a different one; its child
                    // view is found by subtracting headerOffset and is null if that row has
                    // scrolled away.
                    if (expandedPosition >= 0 && expandedPosition != position) {
                        final int top = expandedPosition - headerOffset;
                        final View child = listView.getChildAt(top);

                        if (child != null) {
                            LinearLayout ll = child.findViewById(ResourceIds.frontButtons);
                            ImageView ivIcon = child.findViewById(ResourceIds.arrow_image_view);

                            if (ll != null) {
                                ll.setVisibility(View.GONE);

                            }

                            if (ivIcon != null) {
                                ivIcon.setImageResource(R.drawable.arrow_custom_up);

                            }
                        }
                    }

                    //close header menu, if any
                    if (headerExpanded) {
                        // Opening a row closes the header menu so only one menu shows at a time.
                        headerHolder.currentLocButtons.setVisibility(View.GONE);
                        headerHolder.arrowImage.setImageResource(R.drawable.arrow_custom_up);
                        headerExpanded = false;
                    }

                    // Recorded when this click opened the row, and cleared when it closed it.
                    expandedPosition = open ? -1 : position;
                }
                // Reset even when the views were missing, so the next plain tap selects a
                // location.
                touchPending = false;
            } else if (type == TYPE_ITEM && !touchPending) //set active location
            {
                PinData clickedLocation;
                if (position == 0) {
                    clickedLocation = LocationRepository.getInstance().getLocationIfValid(false, false, true);
                    if (clickedLocation == null){
                        return;
                    }
                } else {
                    // Minus one skips the header row at position 0.
                    clickedLocation = locations.get(position - 1);
                }

                // The selection is recorded before the activity finishes.
                SelectionManager.getInstance().setSelectedLocationId(clickedLocation.getId());

                activity.finish();
            }
        });

        // set a scrolllistener so we can take that into account when setting the expanded position
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Only the first visible position is kept; it is what converts adapter positions
                // into child indexes.
                headerOffset = firstVisibleItem;
            }
        });
    }

    /**
     * Replaces the rows with a copy of the given list without calling notifyDataSetChanged, so the
     * caller must trigger the redraw.
     */
    public void setLocations(final List<MapOverlay> locations) {
        this.locations = new ArrayList<>(locations);
    }

    public void setListener(final LocationsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty list still yields a count of 1.
        return locations.size() + 1;
    }

    @Override
    public Object getItem(final int i) {
        // No item objects are exposed; rows bind straight from locations and the repositories.
        return null;
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0, which is also what the replayed clicks pass along as the item
        // id.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a location row.
        return position == 0 ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int type = getItemViewType(position);

        if (type == TYPE_ITEM) {
            final CellHolder mHolder;
            // A fresh view is inflated and its child lookups cached once; recycled views reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_cell_location, parent, false);
                mHolder = new CellHolder();
                mHolder.nicknameText = convertView.findViewById(ResourceIds.location_nickname_text_view);
                mHolder.nicknameText.setTextColor(ThemeProvider.getInstance().nicknameTextColor);
                mHolder.nicknameText.setTypeface(ThemeProvider.getInstance().locationTypeface);

                mHolder.actualNameText = convertView.findViewById(ResourceIds.location_actualname_text_view);
                mHolder.actualNameText.setTextColor(ThemeProvider.getInstance().actualNameTextColor);
                mHolder.actualNameText.setTypeface(ThemeProvider.getInstance().locationTypeface);
                mHolder.frontLayout = convertView.findViewById(ResourceIds.front);
                mHolder.buttonLayout = convertView.findViewById(ResourceIds.buttonLayout);
                mHolder.arrowImage = convertView.findViewById(ResourceIds.arrow_image_view);
                mHolder.activeLocImage = convertView.findViewById(ResourceIds.active_loc_image);
                mHolder.frontButtons = convertView.findViewById(ResourceIds.frontButtons);
                mHolder.defaultButtonLayout = convertView.findViewById(ResourceIds.defaultButtonLayout);
                mHolder.editButtonLayout = convertView.findViewById(ResourceIds.editButtonLayout);
                mHolder.deleteButtonLayout = convertView.findViewById(ResourceIds.deleteButtonLayout);
                mHolder.favCheckBox = convertView.findViewById(ResourceIds.fav_loc_checkbox);
                // Keeping the checkbox unfocusable lets taps on the row still reach the ListView's
                // item click listener.
                mHolder.favCheckBox.setFocusable(false);
                mHolder.alertsCheckboxLayout = convertView.findViewById(ResourceIds.alerts_checkbox_layout);

                convertView.setTag(mHolder);
            } else {
                mHolder = (CellHolder) convertView.getTag();
            }

            // Position 1 binds locations.get(0), position 2 binds locations.get(1), and so on.
            final MapOverlay mapOverlay = locations.get(position - 1);
            mHolder.nicknameText.setText(mapOverlay.getDisplayName());
            mHolder.actualNameText.setText(mapOverlay.getName());

            // alerts
            boolean enabled = mapOverlay.hasValidLocationId();
            // The old listener is removed before setChecked so rebinding a recycled view does not
            // report the previous row's state as a user change.
            mHolder.favCheckBox.setOnCheckedChangeListener(null);
            mHolder.favCheckBox.setChecked(enabled);
            mHolder.nicknameText.setTextColor(enabled ? ThemeProvider.getInstance().alertsOnTextColor : ThemeProvider.getInstance().alertsOffTextColor);

            if (expandedPosition == position) {
                mHolder.frontButtons.setVisibility(View.GONE);
            } else {
                mHolder.frontButtons.setVisibility(View.GONE);
                mHolder.arrowImage.setImageResource(R.drawable.arrow_custom_up);
            }

            mHolder.favCheckBox.setOnCheckedChangeListener((compoundButton, toggleAlerts) -> {
                // The listener field is read at event time, so a listener set after binding is
                // still used.
                LocationsListener locationsListener = this.listener;
                if (locationsListener != null) {
                    locationsListener.onAlertsChanged(mapOverlay.getId(), toggleAlerts);
                }
            });

            // Taps on the surrounding layout toggle the checkbox, which then fires the listener
            // set above.
            mHolder.alertsCheckboxLayout.setOnClickListener(v -> mHolder.favCheckBox.toggle());

            // On finger-up, marks the tap as a menu toggle and replays an item click on this row;
            // e.g. position 5 with headerOffset 2 replays on child 3. Returning true consumes
            // every touch event so the row does not also receive a normal click.
            mHolder.buttonLayout.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    touchPending = true;
                    final int top = position - headerOffset;
                    final View child = listView.getChildAt(top);
                    final long id = listView.getItemIdAtPosition(position);
                    listView.performItemClick(child, position, id);
                }
                return true;
            });

            // active location icon handling
            PinData currentLoc = SelectionManager.getInstance().getSelected();
            // Shows the active-location icon only on the row equal to the current selection,
            // tinted with the configured highlight color.
            if (currentLoc != null && currentLoc.equals(mapOverlay)) {
                mHolder.activeLocImage.setVisibility(View.VISIBLE);
                mHolder.activeLocImage.setColorFilter(Color.parseColor(ZoomRadarConfig.getInstance().getHighlightColor()));
            } else {
                mHolder.activeLocImage.setVisibility(View.GONE);
            }

            // The highlight background applies only when highlighting is on and this is the
            // highlighted position; every other row is reset to white because views are recycled.
            if (highlightEnabled && position == highlightPosition) {
                mHolder.frontLayout.setBackgroundColor(Color.parseColor("#ECFAFF"));
            } else {
                mHolder.frontLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // The store is updated and the listener notified only when a listener is set.
            mHolder.defaultButtonLayout.setOnClickListener(v -> {
                if (listener != null) {
                    LocationStore.getInstance().setSelectedLocation(mapOverlay.getId());
                    listener.onSetDefaultLocation(mapOverlay.getId());
                }
            });

            mHolder.editButtonLayout.setOnClickListener(v -> {
                LocationsListener locationsListener = listener;
                if (locationsListener != null) {
                    locationsListener.onEditLocation(mapOverlay.getId());
                }
            });

            mHolder.deleteButtonLayout.setOnClickListener(v -> {
                LocationsListener locationsListener = listener;
                if (locationsListener != null) {
                    locationsListener.onDeleteLocation(mapOverlay.getId());
                }
            });
        } else {
            // Header branch: the view and all its handlers are created once per inflated header,
            // while the state below is rebound on every call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_cell_location_header, parent, false);
                headerHolder = new HeaderHolder();
                headerHolder.currentLocCheckBox = convertView.findViewById(ResourceIds.current_loc_checkbox);
                headerHolder.alertsCheckboxLayout = convertView.findViewById(ResourceIds.alerts_checkbox_layout);

                headerHolder.myLocationText = convertView.findViewById(ResourceIds.my_current_location_text);
                headerHolder.myLocationText.setTextColor(Color.parseColor(ZoomRadarConfig.getInstance().getTextColor()));
                headerHolder.myLocationText.setTypeface(ThemeProvider.getInstance().myLocationTypeface);
                headerHolder.addLocationButton = convertView.findViewById(ResourceIds.add_location_button);

                headerHolder.actualNameText = convertView.findViewById(ResourceIds.location_actualname_text_view);
                headerHolder.actualNameText.setTextColor(ThemeProvider.getInstance().actualNameTextColor);
                headerHolder.actualNameText.setTypeface(ThemeProvider.getInstance().locationTypeface);
                headerHolder.locationServicesText = convertView.findViewById(ResourceIds.location_header_location_services);
                headerHolder.locationServicesText.setTextColor(ThemeProvider.getInstance().locationServicesTextColor);
                headerHolder.locationServicesText.setBackgroundColor(ThemeProvider.getInstance().locationServicesBackgroundColor);
                headerHolder.locationServicesText.setTypeface(ThemeProvider.getInstance().locationServicesTypeface);
                headerHolder.currentLocationText = convertView.findViewById(ResourceIds.current_location_text);
                headerHolder.currentLocationText.setBackgroundColor(Color.parseColor(ZoomRadarConfig.getInstance().getRadarColor()));
                headerHolder.currentLocationText.setTextColor(ThemeProvider.getInstance().currentLocationTextColor);
                headerHolder.currentLocationText.setTypeface(ThemeProvider.getInstance().currentLocationTypeface);
                headerHolder.customLocationsText = convertView.findViewById(ResourceIds.custom_locations_text);
                headerHolder.customLocationsText.setBackgroundColor(Color.parseColor(ZoomRadarConfig.getInstance().getRadarColor()));
                headerHolder.customLocationsText.setTextColor(ThemeProvider.getInstance().customLocationsTextColor);
                headerHolder.customLocationsText.setTypeface(ThemeProvider.getInstance().customLocationsTypeface);
                headerHolder.customLocationsInstructions = convertView.findViewById(ResourceIds.custom_locations_instructions_text);
                headerHolder.customLocationsInstructions.setTextColor(ThemeProvider.getInstance().instructionsTextColor);
                headerHolder.customLocationsInstructions.setTypeface(ThemeProvider.getInstance().instructionsTypeface);
                headerHolder.addLocationText = convertView.findViewById(ResourceIds.add_location_text);
                headerHolder.addLocationText.setTextColor(ThemeProvider.getInstance().addLocationColor);
                headerHolder.addLocationText.setTypeface(ThemeProvider.getInstance().addLocationTypeface);

                headerHolder.currentLocButtons = convertView.findViewById(ResourceIds.currentLocFrontButtons);
                headerHolder.defaultButtonLayout = convertView.findViewById(ResourceIds.defaultButtonLayout);
                headerHolder.editButtonLayout = convertView.findViewById(ResourceIds.editButtonLayout);
                headerHolder.gpsButtonLayout = convertView.findViewById(ResourceIds.gpsButtonLayout);
                headerHolder.deviceView = convertView.findViewById(ResourceIds.device_view);
                headerHolder.arrowImage = convertView.findViewById(ResourceIds.arrow_image_view);
                headerHolder.plusSymbol = convertView.findViewById(ResourceIds.plus_symbol);
                headerHolder.plusSymbol.setColorFilter(ThemeProvider.getInstance().addLocationColor);
                headerHolder.activeLocImage = convertView.findViewById(ResourceIds.active_loc_image);

                // The header's buttons start collapsed, matching headerExpanded starting false.
                headerHolder.currentLocButtons.setVisibility(View.GONE);

                headerHolder.buttonLayout = convertView.findViewById(ResourceIds.buttonLayout);
                headerHolder.gpsButtonText = convertView.findViewById(ResourceIds.gps_button_text_view);
                headerHolder.gpsButtonImage = convertView.findViewById(ResourceIds.gps_button_image);
                // Same pattern as the item rows: finger-up marks a menu toggle and replays a click
                // on deviceView, and all touch events are consumed.
                headerHolder.buttonLayout.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        touchPending = true;
                        headerHolder.deviceView.performClick();
                    }
                    return true;
                });

                // With a pending touch this toggles the header menu; otherwise a tap selects the
                // device location, if there is one, and finishes the activity.
                headerHolder.deviceView.setOnClickListener(v -> {
                    PinData clickedLocation = LocationRepository.getInstance().getLocationIfValid(false, false, true);
                    if (touchPending) {
                        // Closes an open row first by replaying a click on it while touchPending
                        // is still set, so the item listener treats it as a menu toggle rather
                        // than a selection.
                        if (expandedPosition >= 0) {
                            //close expanded
                            final View child = listView.getChildAt(expandedPosition);
                            final long id = listView.getAdapter().getItemId(expandedPosition);
                            listView.performItemClick(child, expandedPosition, id);
                            expandedPosition = -1;
                        }
                        // Flips the header menu and updates its buttons and arrow to match the new
                        // state.
                        headerExpanded = !headerExpanded;
                        if (!headerExpanded) {
                            headerHolder.currentLocButtons.setVisibility(View.GONE);
                            headerHolder.arrowImage.setImageResource(R.drawable.arrow_custom_up);

                        } else {
                            headerHolder.currentLocButtons.setVisibility(View.VISIBLE);
                            headerHolder.arrowImage.setImageResource(R.drawable.arrow_custom_down);

                        }
                        // Cleared here as well, because the replayed row click may have returned
                        // early without resetting it.
                        touchPending = false;
                    } else if (clickedLocation != null) //close the activity
                    {
                        SelectionManager.getInstance().setSelectedLocationId(clickedLocation.getId());
                        activity.finish();
                    }
                });

                headerHolder.defaultButtonLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        PinData clickedLocation = LocationRepository.getInstance().getLocationIfValid(false, false, false);
                        if (clickedLocation != null) {
                            listener.onSetDefaultLocation(clickedLocation.getId());
                        }
                    }
                });

                headerHolder.editButtonLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        PinData clickedLocation = LocationRepository.getInstance().getLocationIfValid(false, false, false);
                        if (clickedLocation != null) {
                            listener.onEditLocation(clickedLocation.getId());
                        }
                    }
                });

                headerHolder.gpsButtonLayout.setOnClickListener(v -> {
                    if (listener != null) {
                        // Without location permission a warning toast is shown and the toggle is
                        // not forwarded.
                        boolean permitted = GpsManager.getInstance().checkLocationPermission();
                        if(!permitted){
                            Toast.makeText(activity.getApplicationContext(), R.string.GPSWarningMessage, Toast.LENGTH_LONG).show();
                            return;
                        }
                        PinData clickedLocation = LocationRepository.getInstance().getLocationIfValid(false, false, false);
                        if (clickedLocation != null) {
                            listener.onGpsToggle(clickedLocation.getId());
                        }
                    }
                });

                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }

            boolean deviceAlertsEnabled = true;
            // The device location is read again on every bind, so the header reflects its current
            // state.
            SavedCity deviceLocation = LocationRepository.getInstance().getLocationIfValid(false, false, false);
            if (deviceLocation != null && deviceLocation.hasValidLocationId()) {
                deviceAlertsEnabled = true;
            } else {
                deviceAlertsEnabled = false;
            }

            if( deviceLocation != null ) {
                Logger2.logInfo("BSLocationsAdapter", "devicelocation not null", activity);
                if( deviceLocation.hasValidLocationId() ) {
                    Logger2.logInfo("BSLocationsAdapter", "devicelocation not null. isRegisteredOnServer == true", activity);
                }
                else {
                    Logger2.logInfo("BSLocationsAdapter", "devicelocation not null. isRegisteredOnServer == false", activity);
                }
            }
            else {
                Logger2.logInfo("BSLocationsAdapter", "devicelocation null", activity);
            }

            // active location icon handling
            PinData currentLoc = SelectionManager.getInstance().getSelected();
            // Without a device location the icon stays hidden, so the header is only marked active
            // when the selection equals an existing device location.
            if (currentLoc != null && currentLoc.equals(deviceLocation)) {
                headerHolder.activeLocImage.setVisibility(View.VISIBLE);
                headerHolder.activeLocImage.setColorFilter(Color.parseColor(ZoomRadarConfig.getInstance().getHighlightColor()));
            } else {
                headerHolder.activeLocImage.setVisibility(View.GONE);
            }

            // Three header states: enabled with location active shows the name and a hide button;
            // enabled but inactive shows a services-disabled message; otherwise the location is
            // shown as hidden with a show button.
            if (deviceLocation != null && deviceLocation.isEnabled()) {
                if (GpsManager.getInstance().isLocationActive())
                {
                    headerHolder.gpsButtonImage.setImageResource(R.drawable.gps_enabled_button);
                    headerHolder.gpsButtonText.setText(R.string.hide);
                    // A null name is shown as empty text so a recycled header does not keep the
                    // old name.
                    if (deviceLocation.getName() != null) {
                        headerHolder.actualNameText.setText(deviceLocation.getName());
                    } else {
                        headerHolder.actualNameText.setText("");
                    }
                } else {
                    headerHolder.actualNameText.setText(R.string.gps_servicesdisabled);
                    headerHolder.gpsButtonImage.setImageResource(R.drawable.gps_disabled_button);
                    headerHolder.gpsButtonText.setText(R.string.show);
                }
            } else {
                headerHolder.gpsButtonText.setText(R.string.show);
                headerHolder.gpsButtonImage.setImageResource(R.drawable.gps_disabled_button);
                headerHolder.actualNameText.setText(R.string.current_location_hidden);
            }

            // alerts
            headerHolder.currentLocCheckBox.setOnCheckedChangeListener(null);
            Logger2.logInfo("BSLocationsAdapter", "enableCurrentLocationCheckBox setChecked: deviceAlertsEnabled " + deviceAlertsEnabled, activity);
            // The listener was cleared just before, so this programmatic setChecked does not call
            // onDeviceAlertsChanged.
            headerHolder.currentLocCheckBox.setChecked(deviceAlertsEnabled);
            headerHolder.myLocationText.setTextColor(deviceAlertsEnabled ? ThemeProvider.getInstance().alertsOnTextColor : ThemeProvider.getInstance().alertsOffTextColor);
            headerHolder.currentLocCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (listener != null) {
                    listener.onDeviceAlertsChanged(isChecked);
                }
            });

            headerHolder.alertsCheckboxLayout.setOnClickListener(v -> {
                headerHolder.currentLocCheckBox.toggle();
            });

            // The add button uses the configured line color while no row is highlighted and white
            // otherwise.
            headerHolder.addLocationButton.setBackgroundColor(highlightPosition == -1 ? Color.parseColor(ZoomRadarConfig.getInstance().getLineColor()) : Color.parseColor("#FFFFFF"));

            headerHolder.addLocationButton.setOnClickListener(v -> {
                // Clearing the highlight and redrawing happens before the add-location screen is
                // started for a result.
                highlightPosition = -1;
                notifyDataSetChanged();

                final Intent intent = new Intent(activity, BSAddLocationActivity.class);
                activity.startActivityForResult(intent, 282);
            });

            int locationsCount = LocationStore.getInstance().getLocationCount();
            // The add button is hidden once the store holds 16 or more locations.
            if (locationsCount >= 16) {
                headerHolder.addLocationButton.setVisibility(View.GONE);
            } else {
                headerHolder.addLocationButton.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Cached child views of a location row, stored as the row view's tag so recycled views skip
     * the lookups.
     */
    public static class CellHolder {
        public LinearLayout frontButtons;
        public TextView nicknameText;
        public TextView actualNameText;
        public CheckBox favCheckBox;
        public RelativeLayout alertsCheckboxLayout;
        public ImageView arrowImage;
        public ImageView activeLocImage;
        public LinearLayout frontLayout;
        public LinearLayout editButtonLayout;
        public LinearLayout deleteButtonLayout;
        public LinearLayout buttonLayout;
        public LinearLayout defaultButtonLayout;
    }

    /**
     * Cached child views of the header row, stored as its tag and also kept in headerHolder for
     * the item click listener.
     */
    public static class HeaderHolder {
        public LinearLayout currentLocButtons;
        public TextView myLocationText;
        public TextView actualNameText;
        public CheckBox currentLocCheckBox;
        public LinearLayout addLocationButton;
        public RelativeLayout alertsCheckboxLayout;
        public ImageView arrowImage;
        public ImageView plusSymbol;
        public TextView gpsButtonText;
        public ImageView gpsButtonImage;
        public ImageView activeLocImage;
        public LinearLayout editButtonLayout;
        public LinearLayout gpsButtonLayout;
        public LinearLayout deviceView;
        public LinearLayout defaultButtonLayout;
        public LinearLayout buttonLayout;
        // header divider view labels
        public TextView locationServicesText;
        public TextView currentLocationText;
        public TextView customLocationsText;
        public TextView customLocationsInstructions;
        public TextView addLocationText;
    }
}
