/*
 * Backs a ListView of alerts split into a today section of current alerts and a recent section of
 * stale ones, each opened by a header row. partitionAlerts sorts the alerts newest first and
 * splits them on isStale into alerts and archivedAlerts. getCount, getItemViewType and getAlert
 * then derive every row position from those two list sizes, and an empty section takes one
 * placeholder row. getView builds or reuses each row through its holder class, attachToListView
 * adds tap-to-expand on alert rows tracked by selectedPosition, and row actions and the
 * auto-delete checkbox are reported to listener when one is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AlertListAdapter extends BaseAdapter {
    /**
     * Created from the constructor context and used for alert rows; the header and placeholder
     * rows fetch their inflater through getSystemService instead.
     */
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * May be null; every click and checkbox callback checks it at the moment of the event, so a
     * listener set after rows are bound still receives their actions.
     */
    public AlertActionListener listener;

    /**
     * Placeholder row shown in place of an empty section: at position 1 for an empty today
     * section, or directly after the recent header for an empty archive.
     */
    private static final int TYPE_UKNOWN_ERROR_ROW = 3;

    private static final int TYPE_NORMAL_ROW = 1;
    private static final int TYPE_HEADER_TODAY_ROW = 0;
    private static final int TYPE_HEADER_RECENT_ROW = 2;
    /**
     * getViewTypeCount returns this value, and ListView requires every view type to lie in 0 to
     * TYPE_COUNT - 1 to key its recycled views, so a new row type needs this raised.
     */
    private static final int TYPE_COUNT = 4;

    /**
     * When true, every alert row gets the unread colours, and the row at selectedPosition takes
     * the config default colour with white type text.
     */
    public boolean highlightMode = false;
    /**
     * Adapter position of the last tapped alert row, -1 before any tap; written by the click
     * listener and read by getView in highlight mode, and partitionAlerts leaves it unchanged.
     */
    public int selectedPosition = -1;

    /**
     * Non-stale alerts, newest first; both lists are replaced as a whole by partitionAlerts, never
     * edited in place here.
     */
    public List<Alert2> alerts = new ArrayList<Alert2>();
    public List<Alert2> archivedAlerts = new ArrayList<Alert2>();

    /**
     * Replaces any item click listener already on the list view; taps on headers and placeholders
     * are ignored so only alert rows toggle.
     */
    public void attachToListView(final ListView alertListView) {
        alertListView.setOnItemClickListener((parent, clickedView, position, id) -> {
            // Only alert rows can be expanded
            if (getItemViewType(position) != TYPE_NORMAL_ROW) {
                return;
            }

            // Views are looked up on the tapped row itself rather than through a holder, so this
            // works on whatever view the list currently shows at that position.
            LinearLayout frontButtons = (LinearLayout) clickedView.findViewById(ResourceIds.frontButtons);
            ImageView arrow = (ImageView) clickedView.findViewById(ResourceIds.arrow_image_view);
            TextView issued = (TextView) clickedView.findViewById(ResourceIds.alert_issued_text_view);
            TextView desc = (TextView) clickedView.findViewById(ResourceIds.alert_desc_text_view);

            // The toggle needs both the button bar and the arrow; the button bar's current
            // visibility decides the direction, and the issued text and description follow it.
            if (frontButtons != null && arrow != null) {
                if (frontButtons.getVisibility() == View.VISIBLE) {
                    frontButtons.setVisibility(View.GONE);
                    issued.setVisibility(View.GONE);
                    desc.setVisibility(View.GONE);
                    // Collapsed rows show the up arrow and expanded ones the down arrow, the same
                    // pair getView uses when it resets a row.
                    arrow.setImageResource(R.drawable.arrow_custom_up);
                } else {
                    frontButtons.setVisibility(View.VISIBLE);
                    issued.setVisibility(View.VISIBLE);
                    desc.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.arrow_custom_down);
                }

                // Collapse the previously expanded alert
                if (selectedPosition >= 0 && selectedPosition != position) {
                    // getChildAt takes an index among visible children, so the adapter position is
                    // shifted by the first visible position: selected 7 with first visible 5 gives
                    // child 2. A row scrolled out of view gives null and is skipped, and getView
                    // collapses it when it is bound again.
                    View expandedView = alertListView.getChildAt(selectedPosition - alertListView.getFirstVisiblePosition());

                    if (expandedView != null) {
                        LinearLayout expandedFrontButtons = (LinearLayout) expandedView.findViewById(ResourceIds.frontButtons);
                        ImageView expandedArrow = (ImageView) expandedView.findViewById(ResourceIds.arrow_image_view);
                        TextView expandedIssued = (TextView) expandedView.findViewById(ResourceIds.alert_issued_text_view);
                        TextView expandedDesc = (TextView) expandedView.findViewById(ResourceIds.alert_desc_text_view);

                        if (expandedFrontButtons != null) {
                            expandedFrontButtons.setVisibility(View.GONE);
                            expandedIssued.setVisibility(View.GONE);
                            expandedDesc.setVisibility(View.GONE);
                        }

                        if (expandedArrow != null) {
                            expandedArrow.setImageResource(R.drawable.arrow_custom_up);
                        }
                    }
                }

                // Update the selected position
                selectedPosition = position;
            }
        });
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order, then copies into two
     * fresh lists; the stable sort means both partitions stay newest first. The list view is not
     * told of the change here.
     */
    public final void partitionAlerts(List<Alert2> alerts) {
        // Sort the whole list with newest first.
        Collections.sort(alerts, (arg0, arg1) -> arg1.getIssueDate().compareTo(arg0.getIssueDate()));

        final List<Alert2> current = new ArrayList<Alert2>();
        final List<Alert2> archive = new ArrayList<Alert2>();
        for (Alert2 alert : alerts) {
            if (alert.isStale()) {
                archive.add(alert);
            } else {
                current.add(alert);
            }
        }

        this.alerts = current;
        this.archivedAlerts = archive;
    }

    /**
     * A null list leaves both field-initialised lists empty, so the adapter shows four rows: two
     * headers and two placeholders. The context fields are assigned after partitioning, which does
     * not use them.
     */
    public AlertListAdapter(Context context, List<Alert2> list) {
        if (list != null) {
            partitionAlerts(list);
        }
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only alert rows map to an alert; headers and placeholders give null. With 3 current and 2
     * archived, positions 1 to 3 read alerts[0..2] and positions 5 and 6 read
     * archivedAlerts[0..1].
     */
    public Alert2 getAlert(int position) {
        Alert2 alert = null;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_NORMAL_ROW:
                if (position < (1 + alerts.size())) {
                    alert = alerts.get(position - 1);
                } else {
                    // Skips the today header, the recent header and the today rows, counting an
                    // empty today section as its one placeholder: position 5 with 3 current gives
                    // 5 - 2 - 3 = 0, and position 3 with none current gives 3 - 2 - 1 = 0.
                    int index = position - 2;
                    index = index - (alerts.size() != 0 ? alerts.size() : 1);
                    alert = archivedAlerts.get(index);
                }
                break;
            default:
                alert = null;
        }

        return alert;
    }

    public void setListener(AlertActionListener listener) {
        this.listener = listener;
    }

    public void setHighlightMode(boolean highlightMode) {
        this.highlightMode = highlightMode;
    }

    /**
     * Each section counts at least one row for its placeholder: 3 current and 2 archived give 3 +
     * 2 + 2 = 7, and both lists empty give 1 + 2 + 1 = 4.
     */
    @Override
    public int getCount() {
        int count = 0;
        count = alerts.size() == 0 ? 1 : alerts.size();
        count += 2; // Account for today and recent header
        count += archivedAlerts.size() == 0 ? 1 : archivedAlerts.size();
        return count;
    }

    /**
     * Rows expose no item object; alerts are reached through getAlert.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Anything not matched below is an alert row. With 3 current and 0 archived: 0 is the today
     * header, 1 to 3 are alerts, 4 is the recent header and 5 is a placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        int result = TYPE_NORMAL_ROW;
        if (position == 0) {
            result = TYPE_HEADER_TODAY_ROW;
        } else if (position == (1 + (alerts.size() == 0 ? 1 : alerts.size()))) {
            result = TYPE_HEADER_RECENT_ROW;
        } else if (position == 1 && alerts.size() == 0) {
            result = TYPE_UKNOWN_ERROR_ROW;
        } else if (archivedAlerts.size() == 0
                && position == (2 + (alerts.size() == 0 ? 1 : alerts.size()))) {
            result = TYPE_UKNOWN_ERROR_ROW;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a convertView only from the same view type, so each case may cast
        // its tag to its own holder.
        View view = convertView;
        int viewType = getItemViewType(position);
        AlertViewHolder alertViewHolder;
        String colorAlertString;

        switch (viewType) {
            case TYPE_HEADER_TODAY_ROW:
                // The today header carries no per-position data, so it is styled once at inflation
                // and a reused view is returned as it is.
                LayoutInflater headerInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    view = headerInflater.inflate(R.layout.cell_alert_inbox_header_today, parent,false);
                    TodayHeaderHolder headerHolder = new TodayHeaderHolder();
                    headerHolder.title = (TextView) view.findViewById(ResourceIds.header_title);
                    headerHolder.title.setTextColor(ThemeProvider.getInstance().tintColor);
                    // Color.parseColor throws IllegalArgumentException if the configured colour
                    // string cannot be parsed.
                    headerHolder.title.setBackgroundColor(Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor()));
                    headerHolder.title.setTypeface(ThemeProvider.getInstance().heavyTypeface);
                    view.setTag(headerHolder);
                }
                break;
            case TYPE_NORMAL_ROW:
                if (view == null) {
                    view = inflater.inflate(R.layout.cell_alert_inbox, parent,false);
                    alertViewHolder = new AlertViewHolder();
                    alertViewHolder.btiContainer = (RelativeLayout) view.findViewById(ResourceIds.bti_layout);
                    alertViewHolder.alertLocation = (TextView) view.findViewById(ResourceIds.alert_location_text_view);
                    alertViewHolder.alertLocation.setTextColor(ThemeProvider.getInstance().scrimColor);
                    alertViewHolder.alertLocation.setTypeface(ThemeProvider.getInstance().menuTypeface);
                    alertViewHolder.alertType = (TextView) view.findViewById(ResourceIds.alert_type_text_view);
                    alertViewHolder.alertType.setTextColor(Color.parseColor(ZoomRadarConfig.getInstance().getAlertColor()));
                    alertViewHolder.alertType.setTypeface(ThemeProvider.getInstance().toolbarTypeface);
                    alertViewHolder.bti = (TextView) view.findViewById(ResourceIds.bti_text_view);
                    alertViewHolder.bti.setTextColor(ThemeProvider.getInstance().hoverColor);
                    alertViewHolder.bti.setTypeface(ThemeProvider.getInstance().tabTypeface);
                    alertViewHolder.issueDate = (TextView) view.findViewById(ResourceIds.issue_date_text_view);
                    alertViewHolder.issueDate.setTextColor(ThemeProvider.getInstance().navColor);
                    alertViewHolder.issueDate.setTypeface(ThemeProvider.getInstance().defaultBoldTypeface);
                    alertViewHolder.alertIssued = (TextView) view.findViewById(ResourceIds.alert_issued_text_view);
                    alertViewHolder.alertIssued.setTextColor(ThemeProvider.getInstance().scrimColor);
                    alertViewHolder.alertIssued.setTypeface(ThemeProvider.getInstance().menuTypeface);
                    alertViewHolder.alertDesc = (TextView) view.findViewById(ResourceIds.alert_desc_text_view);
                    alertViewHolder.alertDesc.setTextColor(ThemeProvider.getInstance().scrimColor);
                    alertViewHolder.alertDesc.setTypeface(ThemeProvider.getInstance().menuTypeface);
                    alertViewHolder.shareButtonText = (TextView) view.findViewById(ResourceIds.share_button_textview);
                    alertViewHolder.shareButtonText.setTextColor(ThemeProvider.getInstance().pressedColor);
                    alertViewHolder.shareButtonText.setTypeface(ThemeProvider.getInstance().footerTypeface);
                    alertViewHolder.mapButtonText = (TextView) view.findViewById(ResourceIds.map_button_textview);
                    alertViewHolder.mapButtonText.setTextColor(ThemeProvider.getInstance().pressedColor);
                    alertViewHolder.mapButtonText.setTypeface(ThemeProvider.getInstance().footerTypeface);
                    alertViewHolder.deleteButtonText = (TextView) view.findViewById(ResourceIds.delete_button_textview);
                    alertViewHolder.deleteButtonText.setTextColor(ThemeProvider.getInstance().pressedColor);
                    alertViewHolder.deleteButtonText.setTypeface(ThemeProvider.getInstance().footerTypeface);
                    alertViewHolder.topLayout = (LinearLayout) view.findViewById(ResourceIds.top);
                    alertViewHolder.issuedArrow = (ImageView) view.findViewById(ResourceIds.arrow_image_view);
                    alertViewHolder.frontButtons = (LinearLayout) view.findViewById(ResourceIds.frontButtons);
                    alertViewHolder.shareButton = (LinearLayout) view.findViewById(ResourceIds.shareButtonLayout);
                    alertViewHolder.mapButton = (LinearLayout) view.findViewById(ResourceIds.mapButtonLayout);
                    alertViewHolder.deleteButton = (LinearLayout) view.findViewById(ResourceIds.deleteButtonLayout);

                    view.setTag(alertViewHolder);
                } else {
                    alertViewHolder = (AlertViewHolder) view.getTag();
                }

                // A recycled view may have been expanded for another alert, so every bind starts
                // collapsed, matching the state attachToListView toggles from.
                alertViewHolder.frontButtons.setVisibility(View.GONE);
                alertViewHolder.alertIssued.setVisibility(View.GONE);
                alertViewHolder.alertDesc.setVisibility(View.GONE);
                alertViewHolder.issuedArrow.setImageResource(R.drawable.arrow_custom_up);

                // Not null here because this case is reached only for alert rows.
                final Alert2 alert = getAlert(position);

                String type = alert.getType();

                if (alert.getCode().matches("")) {
                    alertViewHolder.alertIssued.setText(String.format(Locale.US, "", alert.getMessageOrDashes(), Html
                            .fromHtml(alert.buildDisplayText(true))));
                } else {
                    alertViewHolder.alertIssued.setText(Html.fromHtml(alert.buildDisplayText(true)));
                }
                alertViewHolder.alertDesc.setText(alert.getNoticeTextOrDashes());

                // Alerts without a type fall back to a string resource.
                if (type != null) {
                    alertViewHolder.alertType.setText(type);
                } else {
                    alertViewHolder.alertType.setText(R.string.alert);
                }

                alertViewHolder.bti.setText(String.format(Locale.US, "", alert.getEstimatedTime()));
                alertViewHolder.alertLocation.setText(alert.getLocationNamesText());
                // Unread alerts, or every alert in highlight mode, get a white background and the
                // toolbar colour; read alerts get light grey and the toolbar text colour.
                colorAlertString = !alert.isRead() || highlightMode ? "#FFFFFF"
                        : "#DADADA";

                alertViewHolder.topLayout.setBackgroundColor(Color.parseColor(colorAlertString));
                alertViewHolder.alertType.setTextColor(!alert.isRead() || highlightMode ? ThemeProvider
                        .getInstance().toolbarColor : ThemeProvider.getInstance().toolbarTextColor);

                // Applied after the read colours so it overrides them for the selected row.
                if (highlightMode && position == selectedPosition) {
                    alertViewHolder.topLayout.setBackgroundColor(Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor()));
                    alertViewHolder.alertType.setTextColor(Color.parseColor("#FFFFFF"));
                }

                // Zero or a negative estimated time hides both the text and its container.
                if (alert.getEstimatedTime() > 0) {
                    alertViewHolder.bti.setVisibility(View.VISIBLE);
                    alertViewHolder.btiContainer.setVisibility(View.VISIBLE);
                } else {
                    alertViewHolder.bti.setVisibility(View.GONE);
                    alertViewHolder.btiContainer.setVisibility(View.GONE);
                }

                // Click handlers are rebound on every call so they capture this bind's alert and
                // position rather than those left on a recycled view.
                alertViewHolder.shareButton.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.shareAlert(alert, position);
                    }
                });

                alertViewHolder.mapButton.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.openAlert(alert, position);
                    }
                });

                alertViewHolder.deleteButton.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.deleteAlert(alert, position);
                    }
                });

                // The map action appears only while the static pointsListener on ZoomRadarConfig
                // is set.
                if (ZoomRadarConfig.pointsListener != null) {
                    alertViewHolder.mapButton.setVisibility(View.VISIBLE);
                } else {
                    alertViewHolder.mapButton.setVisibility(View.GONE);
                }

                alertViewHolder.issueDate.setText(alert.getRelativeIssueTime());

                break;

            /** Show recent header **/
            case TYPE_HEADER_RECENT_ROW:
                LayoutInflater recentHeaderInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    // Inflates through a clone wrapped in the AppCompat light theme, so this
                    // header, including its checkbox, resolves theme attributes from that theme
                    // instead of from the adapter's context.
                    view = recentHeaderInflater.cloneInContext(new ContextThemeWrapper(context,R.style.Theme_AppCompat_Light)).inflate(R.layout.cell_alert_inbox_header_recent, parent, false);
                    RecentHeaderHolder recentHeaderHolder = new RecentHeaderHolder();
                    recentHeaderHolder.title = (TextView) view.findViewById(ResourceIds.header_title);
                    recentHeaderHolder.title.setTextColor(ThemeProvider.getInstance().overlayColor);
                    recentHeaderHolder.title.setBackgroundColor(Color.parseColor(ZoomRadarConfig.getInstance().getDefaultColor()));
                    recentHeaderHolder.title.setTypeface(ThemeProvider.getInstance().italicTypeface);
                    recentHeaderHolder.deleteAutomatically = (CheckBox) view.findViewById(ResourceIds.delete_alerts_checkbox);
                    recentHeaderHolder.deleteCheckboxText = (TextView) view.findViewById(ResourceIds.delete_expired_alerts_text);
                    recentHeaderHolder.deleteCheckboxText.setTextColor(ThemeProvider.getInstance().strokeColor);
                    recentHeaderHolder.deleteCheckboxText.setTypeface(ThemeProvider.getInstance().lightTypeface);
                    view.setTag(recentHeaderHolder);
                }

                // Read outside the inflation branch because the checkbox state must be rebound on
                // every call.
                RecentHeaderHolder recentHeaderHolder = (RecentHeaderHolder) view.getTag();
                // The checkbox mirrors the stored deleteAfter7Days flag, false when absent; the
                // adapter only reads it, and changes go out through listener.setDeleteAfter7Days.
                boolean deleteAutomatically = context.getSharedPreferences("com.sybemex.bsalerts.bsalerts", Context.MODE_PRIVATE).getBoolean("deleteAfter7Days", false);
                recentHeaderHolder.deleteAutomatically.setChecked(deleteAutomatically);
                // Attached after setChecked, so applying the stored value does not report a change
                // through the newly set listener.
                recentHeaderHolder.deleteAutomatically.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (listener != null) {
                        listener.setDeleteAfter7Days(isChecked);
                    }
                });
                break;
            /** Show no alerts found **/
            case TYPE_UKNOWN_ERROR_ROW:
                LayoutInflater uknInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    view = uknInflater.inflate(R.layout.cell_alert_no_alerts, parent, false);
                    NoAlertsHolder holder = new NoAlertsHolder();
                    holder.message = (TextView) view.findViewById(ResourceIds.no_alerts_text_view);
                    holder.message.setTextColor(ThemeProvider.getInstance().shadowColor);
                    holder.message.setTypeface(ThemeProvider.getInstance().boldTypeface);
                    view.setTag(holder);
                }

                NoAlertsHolder holder = (NoAlertsHolder) view.getTag();
                // Only the today placeholder sits at position 1; any other placeholder belongs to
                // the recent section, such as position 3 when both lists are empty.
                holder.message.setText(position == 1 ? StringCache.getInstance().noAlertsTodayMessage : StringCache.getInstance().noAlertsRecentMessage);
                break;
        }

        return view;
    }

    /**
     * Class holder tag holder for NoAlerts row
     * **/
    public static class NoAlertsHolder {
        public TextView message;
    }

    /**
     * Class holder tag holder for Recent Header row
     * **/
    public static class RecentHeaderHolder {
        public TextView title;
        public CheckBox deleteAutomatically;
        public TextView deleteCheckboxText;
    }

    /**
     * Class holder tag holder for Today Header Holder
     * **/
    public static class TodayHeaderHolder {
        public TextView title;
    }

    /**
     * Class holder tag holder for Alert Holder
     * **/
    public static class AlertViewHolder {
        /**
         * Hidden and shown together with bti according to the estimated time.
         */
        public RelativeLayout btiContainer;
        public TextView alertLocation;
        public TextView alertType;
        public TextView bti;
        public TextView alertIssued;
        public TextView issueDate;
        public TextView alertDesc;
        public TextView shareButtonText;
        public TextView mapButtonText;
        public TextView deleteButtonText;
        /**
         * Receives the read, unread or highlight background.
         */
        public LinearLayout topLayout;
        public ImageView issuedArrow;
        /**
         * Holds the share, map and delete actions; shown and hidden with alertIssued and alertDesc
         * by the click listener.
         */
        public LinearLayout frontButtons;
        public LinearLayout deleteButton;
        public LinearLayout mapButton;
        public LinearLayout shareButton;
    }
}
