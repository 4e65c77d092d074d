/*
 * A place picker that shows either the saved favorites or live geocoding results in one list,
 * depending on whether the search field has focus. Focusing the field switches to search mode.
 * Each non-empty edit then starts a new geocode request and fills the list with its results, and
 * tapping a result adds it to the favorites and leaves search mode. Outside search mode, a tap
 * selects a favorite and a long press offers to remove it, and each action is reported to the
 * registered listener. setFavoritePlacemarks must run before any user interaction, because it
 * creates the adapter the handlers use.
 */
package com.bradanor.velocityweather.Map.Layers.FavoritePlaces;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Miscellaneous.PlacemarkArray;
import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.Utilities.Geocoder;

import java.util.ArrayList;
import java.util.List;

public class FavoritePlacesLayout extends LinearLayout {
    public final Context context;
    public EditText search;
    public ListView listView;
    /**
     * True while the search field has focus; it decides whether a list position indexes
     * favoritePlacemarks or searchPlacemarks.
     */
    public boolean isKeyboardVisible;
    /**
     * Outside search mode this is in the same order as the adapter rows, so a list position is
     * also an index here.
     */
    public List<Placemark> favoritePlacemarks = new ArrayList<>();
    /**
     * Holds the latest geocode results in adapter row order while searching.
     */
    public List<Placemark> searchPlacemarks = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public FavoritePlacesLayoutListener favoritePlacesListener;
    /**
     * The geocode request in flight, if any; it is cancelled when a newer query starts or the
     * field loses focus.
     */
    public TextProductRequest<PlacemarkArray> requestPlacemarksTask;

    public FavoritePlacesLayout(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public FavoritePlacesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public FavoritePlacesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }

    public FavoritePlacesLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initialize();
    }

    /**
     * Maps each placemark to its fullName in order, so row i of an adapter built from the result
     * shows placemarks.get(i).
     */
    private List<String> getNamesList(List<Placemark> placemarks) {
        List<String> params = new ArrayList<>(placemarks.size());

        for (int i = 0; i < placemarks.size(); i++) {
            params.add(placemarks.get(i).fullName);
        }
        return params;
    }

    private void initialize() {
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.wm_favorite_places, this, true);

        listView = (ListView) findViewById(R.id.wm_favoritePlaces_ListView);
        // A zero cache color hint makes the list's scrolling cache transparent, so the layout
        // background shows through while scrolling.
        listView.setCacheColorHint(0);
        // Devices at API level 10 or lower get the older selector drawable.
        if (Build.VERSION.SDK_INT > 10) {
            listView.setSelector(R.drawable.wm_favorite_places_selector);
        } else {
            listView.setSelector(R.drawable.wm_favorite_places_selector_old);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (favoritePlacesListener != null) {
                    if (!isKeyboardVisible) {
                        favoritePlacesListener.onSelectFavoritePlace(
                                favoritePlacemarks.get(position));
                    } else {
                        // In search mode the row is a geocode result, which is appended to the
                        // favorites and reported to the listener.
                        Placemark placemark = searchPlacemarks.get(position);
                        favoritePlacemarks.add(placemark);
                        favoritePlacesListener.onAddFavoritePlace(placemark);
                        // Moving focus to the list takes it from the search field, whose focus
                        // handler then leaves search mode and rebuilds the rows from
                        // favoritePlacemarks, which now include the added place.
                        listView.requestFocus();
                    }
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, final int position,
                    long id) {
                // Removal is offered only in favorites mode; returning false in search mode leaves
                // the long press unhandled.
                if (!isKeyboardVisible) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setTitle("Remove this point?");
                    alert.setIcon(android.R.drawable.ic_dialog_alert);
                    alert.setNegativeButton("No", null);
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same position is removed from the adapter and from
                            // favoritePlacemarks, keeping row i matched to favorite i; removing
                            // row 1 of three leaves rows 0 and 1 showing the old favorites 0 and
                            // 2.
                            adapter.remove(adapter.getItem(position));
                            Placemark placemark = favoritePlacemarks.get(position);
                            favoritePlacemarks.remove(placemark);
                            if (favoritePlacesListener != null) {
                                favoritePlacesListener.onRemoveFavoritePlace(placemark);
                            }
                        }
                    });
                    alert.show();
                    return true;
                }
                return false;
            }
        });

        search = (EditText) findViewById(R.id.wm_favoritePlaces_EditText);
        search.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field cancels any pending search and clears the text, and the empty
                // text starts no new request; the rows are then rebuilt from the favorites.
                isKeyboardVisible = hasFocus;
                if (!hasFocus) {
                    if (requestPlacemarksTask != null) {
                        requestPlacemarksTask.cancel();
                        requestPlacemarksTask = null;
                    }
                    search.setText("");
                    adapter.clear();
                    listView.setEnabled(true);
                    for (String s : getNamesList(favoritePlacemarks)) {
                        ((ArrayAdapter<String>) listView.getAdapter()).add(s);
                    }
                } else {
                    // Entering search mode empties the list until the first results arrive.
                    adapter.clear();
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text starts no request and keeps the current rows; otherwise typing "Par"
                // after "Pa" cancels the "Pa" request and geocodes "Par".
                if (s.length() > 0) {
                    if (requestPlacemarksTask != null) {
                        requestPlacemarksTask.cancel();
                    }
                    requestPlacemarksTask = Geocoder.geocodeAddressString(
                            s.toString(), new Geocoder.OnGeocodeCompletionCallback() {
                        @Override
                        public void onComplete(PlacemarkArray placemarkArray) {
                            // A null result is ignored, leaving the previous rows in place.
                            if (placemarkArray != null) {
                                searchPlacemarks = new ArrayList<>(placemarkArray);
                                requestPlacemarksTask = null;
                                adapter.clear();
                                listView.setEnabled(true);
                                // No matches shows a single "Not found" row and disables the list,
                                // so that row cannot be tapped.
                                if (placemarkArray.isEmpty()) {
                                    ((ArrayAdapter<String>) listView.getAdapter()).add("Not found");
                                    listView.setEnabled(false);
                                } else {
                                    for (String str : getNamesList(placemarkArray)) {
                                        ((ArrayAdapter<String>) listView.getAdapter()).add(str);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDataNotAvailable() {
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Keeps a reference to the given list, so later additions and removals here also change the
     * caller's list, while the adapter gets its own list of names. An empty list puts focus in the
     * search field, so the user starts in search mode.
     */
    public void setFavoritePlacemarks(List<Placemark> favoritePlacemarks) {
        this.favoritePlacemarks = favoritePlacemarks;
        adapter = new ArrayAdapter<>(context, R.layout.wm_favorite_place_list_item,
                getNamesList(this.favoritePlacemarks));
        listView.setAdapter(adapter);
        if (this.favoritePlacemarks.isEmpty()) {
            search.requestFocus();
        }
    }

    public void setFavoritePlacesListener(FavoritePlacesLayoutListener favoritePlacesListener) {
        this.favoritePlacesListener = favoritePlacesListener;
    }

    /**
     * Add and remove are reported after favoritePlacemarks has already been changed, and select
     * after nothing has changed.
     */
    public interface FavoritePlacesLayoutListener {
        void onAddFavoritePlace(Placemark placemark);

        void onSelectFavoritePlace(Placemark placemark);

        void onRemoveFavoritePlace(Placemark placemark);
    }
}
