package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sybemex.forecastsdk.ui.baronalerts.PlainTextActivity;
import com.zenletor.threatnet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that shows a caption, an optional subcaption and a list of entries.
 * Tapping an entry either opens its text or acts on a location.
 */
public class ConditionsDialog extends DialogFragment {

    /**
     * Listener that can be registered with {@link #addListener(UpdateListener)}.
     */
    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * This is an interface that can be implemented in order to be informed when
     * a particular entry in the list is invoked.
     */
    public interface EntryListener {
        void onEntryClick(Entry entry);
    }

    /**
     * A base class for entries in the list.  This class holds the basic fields
     * for every entry, which is a pair of strings.
     */
    public static class Entry implements Parcelable {
        public final String title;
        public final String subtitle;

        public Entry(String title) {
            this.title = title;
            this.subtitle = null;
        }

        public Entry(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public String toString() {
            // ArrayAdapter fills the primary text view from toString(), so this decides what the
            // list shows as the main line.
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title and subtitle are written first and in this order. Every creator below reads
            // these two strings first, before any subclass fields, so the two sides must change
            // together.
            dest.writeString(title);
            dest.writeString(subtitle);
        }

        /**
         * Each subclass declares its own CREATOR. This lets an entry read back from the arguments
         * bundle keep its subclass and its extra fields.
         */
        public static final Parcelable.Creator<Entry> CREATOR = new EntryCreator();
        public static class EntryCreator implements Parcelable.Creator<Entry> {
            @Override
            public Entry createFromParcel(Parcel in) {
                // Reads must mirror writeToParcel exactly. A string read out of order shifts every
                // later field.
                final String title = in.readString();
                final String subtitle = in.readString();
                return new Entry(title, subtitle);
            }

            @Override
            public Entry[] newArray(int size) {
                return new Entry[size];
            }
        }
    }

    /**
     * An {@link Entry} that carries a longer text.  When it is tapped,
     * {@link PlainTextActivity} is opened with the entry's title as caption
     * and its text.
     * <p/>
     * The superclass implementation of writeToParcel writes the title and
     * subtitle; the text is written after them.
     */
    public static class TextEntry extends Entry {
        public final String text;

        public TextEntry(String title, String subtitle, String text) {
            super(title, subtitle);
            this.text = text;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The text goes third, after the title and subtitle written by Entry, which is where
            // TextEntryCreator reads it.
            dest.writeString(text);
        }

        public static final Parcelable.Creator<TextEntry> CREATOR = new TextEntryCreator();
        public static class TextEntryCreator implements Parcelable.Creator<TextEntry> {
            @Override
            public TextEntry createFromParcel(Parcel in) {
                final String title = in.readString();
                final String subtitle = in.readString();
                final String text = in.readString();
                return new TextEntry(title, subtitle, text);
            }

            @Override
            public TextEntry[] newArray(int size) {
                return new TextEntry[size];
            }
        }
    }

    /**
     * An {@link Entry} that acts on a location when it is tapped: action type
     * 0 loads the location at the given coordinates, action type 1 selects the
     * location by name.
     * <p/>
     * The superclass implementation of writeToParcel writes the title and
     * subtitle; the remaining fields are written after them.
     */
    public static class ActionEntry extends Entry {
        public final String locationName;
        public final String label;
        public final double latitude;
        public final double longitude;
        public final int actionType;

        public ActionEntry(String title, String locationName, String label,
                           double latitude, double longitude, int actionType) {
            // The subtitle is always null here, so the adapter hides the secondary label for
            // action entries.
            super(title);
            this.locationName = locationName;
            this.label = label;
            this.latitude = latitude;
            this.longitude = longitude;
            this.actionType = actionType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel layout: title, a null subtitle, locationName, label, latitude, longitude,
            // actionType. ActionEntryCreator reads in this same order.
            super.writeToParcel(dest, flags);
            dest.writeString(locationName);
            dest.writeString(label);
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeInt(actionType);
        }

        public static final Parcelable.Creator<ActionEntry> CREATOR = new ActionEntryCreator();
        public static class ActionEntryCreator implements Parcelable.Creator<ActionEntry> {
            @Override
            public ActionEntry createFromParcel(Parcel in) {
                final String title = in.readString();
                // Skip the subtitle written by Entry.writeToParcel.
                in.readString();
                final String locationName = in.readString();
                final String label = in.readString();
                final double latitude = in.readDouble();
                final double longitude = in.readDouble();
                final int actionType = in.readInt();
                // The skipped subtitle is not passed back. The constructor sets it to null anyway,
                // so a round trip keeps it null.
                return new ActionEntry(title, locationName, label, latitude, longitude,
                        actionType);
            }

            @Override
            public ActionEntry[] newArray(int size) {
                return new ActionEntry[size];
            }
        }
    }

    public static class ConditionsAdapter extends ArrayAdapter<Entry> {
        public EntryListener listener;

        public ConditionsAdapter(Context context) {
            // Rows are inflated from holo_button_list_item, and the entry's toString() goes into
            // R.id.primaryItem.
            super(context, R.layout.holo_button_list_item, R.id.primaryItem);
        }

        public void setListener(EntryListener listener) {
            this.listener = listener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Only a newly inflated row lacks a tag. A recycled convertView keeps the holder set
            // on its first bind.
            if (view.getTag() == null) {
                final ViewHolder holder = new ViewHolder();

                holder.secondaryText = (TextView) view.findViewById(R.id.secondaryItem);

                view.setTag(holder);
            }

            final Entry entry = getItem(position);

            // The click listener is set on every bind because a recycled row may have shown a
            // different entry. The lambda captures this position's entry.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEntryClick(entry);
                }
            });

            // Ensure that the secondary label is hidden if there's nothing set.
            final ViewHolder holder = (ViewHolder) view.getTag();
            // Visibility is set in both branches because a recycled row may still carry the state
            // of its previous entry.
            if (entry.subtitle == null) {
                holder.secondaryText.setVisibility(View.GONE);
            } else {
                holder.secondaryText.setVisibility(View.VISIBLE);
                holder.secondaryText.setText(entry.subtitle);
            }

            return view;
        }

        public static class ViewHolder {
            public TextView secondaryText;
        }
    }

    public ConditionsAdapter adapter;
    public LinearLayout layout;
    public ListView alertsList;
    public TextView messageView;
    public boolean requestInFlight = false;
    /**
     * Registration order is kept. addListener skips listeners already present, using equals().
     */
    public final List<UpdateListener> listeners = new ArrayList<>();

    /**
     * Returns the listeners registered with the given dialog.
     */
    public static List getListeners(ConditionsDialog dialog) {
        return dialog.listeners;
    }

    /**
     * Constructs a new instance of {@link ConditionsDialog} with its arguments
     * initialised from the incoming parameters.
     *
     * @param caption    The parameter that will be given to
     *                   {@link Dialog#setTitle(CharSequence)} in order to set
     *                   the text of the dialog's title.
     * @param subcaption The message shown under the title.  If this is
     *                   {@code null}, then the message view is hidden.
     * @param entries    An ordered list of {@link Entry} instances that are to
     *                   be displayed within the dialog.
     * @return An instance of {@link ConditionsDialog} that has had its
     * arguments initialised.
     */
    public static ConditionsDialog newInstance(String caption, String subcaption,
                                               ArrayList<Entry> entries) {
        final Bundle arguments = new Bundle();
        arguments.putString("caption", caption);
        arguments.putString("subcaption", subcaption);
        arguments.putParcelableArrayList("entries", entries);

        final ConditionsDialog instance = new ConditionsDialog();
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Sets the request flag of the given dialog and returns the new value.
     */
    public static boolean setRequestInFlight(ConditionsDialog dialog, boolean requestInFlight) {
        dialog.requestInFlight = requestInFlight;
        return requestInFlight;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();

        Dialog dialog = new Dialog(context, R.style.dialog_dark);
        // A tap outside the dialog window cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Adds an {@link UpdateListener} to the list of listeners of this dialog.
     * A listener that is already registered is not added again.
     *
     * @param listener to be added to the list of current listeners.
     */
    public void addListener(UpdateListener listener) {
        // Duplicates are detected by equals(), so the same listener object registered twice
        // appears only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * Inflates the dialog layout, sets up the entry list and fills it from the
     * arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (LinearLayout) inflater.inflate(R.layout.location_conditions_dialog, container, false);
        messageView = layout.findViewById(R.id.message);

        adapter = new ConditionsAdapter(getActivity());
        adapter.setListener(entry -> {
            if (entry instanceof TextEntry) {
                final TextEntry textEntry = (TextEntry) entry;

                final Intent intent = new Intent(getActivity(), PlainTextActivity.class);
                intent.putExtra("caption", textEntry.title);
                intent.putExtra("text", textEntry.text);
                startActivity(intent);
            } else if (entry instanceof ActionEntry) {
                final ActionEntry actionEntry = (ActionEntry) entry;
                switch (actionEntry.actionType) {
                    case 0:
                        // While a request is being processed, further ones
                        // are declined.  The dialog stays open in this case.
                        if (!requestInFlight) {
                            // The flag is set before loading starts. A second tap during the load
                            // is then ignored, not started again.
                            requestInFlight = true;

                            final MapOverlay locationData = new MapOverlay(
                                    actionEntry.latitude, actionEntry.longitude, null, actionEntry.label);

                            // The location is added to the store before its load starts.
                            LocationStore.getInstance().addLocation(locationData);

                            locationData.refreshWithCallback(false, new LocationLoadCallback(this, locationData));
                        }
                        // This returns rather than breaks, so the dialog stays open after starting
                        // a load.
                        return;

                    case 1:
                        // An empty name stands for the repository's valid location.
                        if (actionEntry.locationName != null
                                && actionEntry.locationName.length() == 0) {
                            // An empty name picks the repository's valid location. If there is
                            // none, nothing is selected, but the dialog is still dismissed.
                            final PinData data = LocationRepository.getInstance().getValidLocation();
                            if (data != null) {
                                SelectionManager.getInstance().setSelectedLocationId(data.getName());
                            }
                        } else {
                            // A null locationName also reaches this branch and is passed on
                            // unchanged.
                            SelectionManager.getInstance().setSelectedLocationId(actionEntry.locationName);
                        }
                        break;

                    default:
                        // Unknown action types leave the dialog open and do nothing.
                        return;
                }
            } else {
                // A plain Entry is not an action. Tapping it does nothing and keeps the dialog
                // open.
                return;
            }

            // Only the name-selection action (type 1) reaches this point.
            dismiss();
        });

        alertsList = layout.findViewById(R.id.alertsList);
        alertsList.setAdapter(adapter);
        // The black selector keeps pressed rows from showing the default highlight.
        alertsList.setSelector(android.R.color.black);

        // Use the caption as the dialog's title, and show the subcaption as
        // the message or hide the message if there is none.
        final Bundle args = getArguments();
        getDialog().setTitle(args.getString("caption"));
        final String subcaption = args.getString("subcaption");
        if (subcaption != null) {
            messageView.setText(subcaption);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // Iterate through all of the given entries and add them into the array
        // adapter that the list will deal with.
        final ArrayList<Entry> entries = args.getParcelableArrayList("entries");
        // A bundle without an "entries" list leaves the adapter empty.
        if (entries != null) {
            for (Entry entry : entries) {
                // The "More Conditions" entry is left out of the list.
                if (!entry.title.contains("More Conditions")) {
                    adapter.add(entry);
                }
            }
        }

        return layout;
    }

    /** Tells the listeners once the dialog is gone. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        for (UpdateListener listener : new ArrayList<>(listeners))
            listener.onUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The listeners are kept; only the view references are released.
        layout = null;
        messageView = null;
        adapter = null;
        alertsList = null;
    }
}
