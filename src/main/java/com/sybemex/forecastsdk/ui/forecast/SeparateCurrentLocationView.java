/*
 * Presents locations as swipeable pages, one CurrentLocationShareView each, with a row of dot
 * indicators and an add button that opens the locations screen. setLocations must run first: it
 * stores the list, builds the adapter on that same list and registers the page callback, which the
 * other methods rely on. Selecting a page reports it to the swipe delegate and repaints the dots.
 * selectLocation also records the choice in LocationStore and SelectionManager. A drag that ends
 * without settling on the last page, when that page is not the first, opens the locations screen.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.ui.locations.BSLocationsActivity;

import java.util.List;
import java.util.Objects;

import unnamed.LocationStore;
import unnamed.MapOverlay;
import unnamed.PageHost;
import unnamed.ResourceIds;
import unnamed.SelectionManager;

public class SeparateCurrentLocationView extends FrameLayout {

    @Nullable
    public ViewPager2 viewPager;
    public LinearLayout dotsLayout;
    public List<MapOverlay> locations;
    public LocationsAdapter adapter;
    /**
     * Rebuilt by updateDots; onPageSelected indexes it by page position, so its length must match
     * the page count.
     */
    public ImageView[] dots;
    public View shadowView;

    @Nullable
    public PageHost swipeDelegate;

    public SeparateCurrentLocationView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SeparateCurrentLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SeparateCurrentLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void hideShadow() {
        shadowView.setVisibility(GONE);
    }

    /**
     * Rebuilds the indicator row: one grey dot per location with a 16 px right margin, the dot at
     * index made black when in range, then an add button with a -9 px left margin. For 3 locations
     * and index 1 the row reads grey, black, grey, add.
     */
    public final void updateDots(int index) {

        if (locations.size() > 0) {
            dots = new ImageView[locations.size()];
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                LinearLayout innerLayout = new LinearLayout(getContext());
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 16, 0);
                dots[i] = new ImageView(getContext());
                dots[i].setBackgroundResource(R.drawable.ic_grey_dot);
                dotsLayout.addView(dots[i], params);
            }
            if (index < dots.length) {
                dots[index].setBackgroundResource(R.drawable.ic_black_dot);
            }
        }

        // The add button is appended even when the list is empty.
        ImageView addButton = new ImageView(getContext());
        addButton.setBackgroundResource(R.drawable.ic_add_grey);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(-9, 0, 0, 0);
        dotsLayout.addView(addButton, params);
        addButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BSLocationsActivity.class);
            v.getContext().startActivity(intent);
        });
    }

    public void selectLocation(int index, boolean animate) {
        // An index at or beyond the list size is ignored. The pager and dots move only when the
        // pager exists, but the selection is stored either way.
        if (index < locations.size()) {
            if (viewPager != null) {
                viewPager.setCurrentItem(index, animate);
                updateDots(index);
            }
            MapOverlay location = locations.get(index);
            LocationStore.getInstance().setSelectedLocation(location);
            SelectionManager.getInstance().setSelectedLocationId(location.getId());
        }
    }

    public void updateLocations(List<MapOverlay> locations) {
        // Edits the existing list in place because the adapter holds that same instance; a fresh
        // list would leave the adapter showing stale data.
        this.locations.clear();
        this.locations.addAll(locations);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Resets to the first page and stores it in LocationStore only; unlike selectLocation,
            // this does not update SelectionManager.
            if (locations.size() > 0) {
                viewPager.setCurrentItem(0);
                LocationStore.getInstance().setSelectedLocation(locations.get(0));
            }
            updateDots(0);
        }
    }

    /**
     * A null list is ignored. processData decides whether the shadow is shown, and the dots start
     * with the first page highlighted.
     */
    public void setLocations(List<MapOverlay> locations, boolean processData) {
        if (locations != null) {
            this.locations = locations;
            adapter = new LocationsAdapter(locations);
            viewPager.setAdapter(adapter);
            viewPager.registerOnPageChangeCallback(pageChangeListener);
            if (processData) {
                showShadow();
            } else {
                hideShadow();
            }
            updateDots(0);
        }
    }

    /**
     * Runs from every constructor, so the pager, dot row and shadow exist before any other method
     * uses them.
     */
    public final void initViews() {
        View inflatedView = inflate(getContext(), R.layout.view_currentlocationviewpager, this);
        viewPager = inflatedView.findViewById(ResourceIds.view_pager_location2);
        dotsLayout = inflatedView.findViewById(ResourceIds.main_layout_dots);
        shadowView = inflatedView.findViewById(ResourceIds.view_shadow);
    }

    public void showShadow() {
        shadowView.setVisibility(VISIBLE);
    }

    public void setSwipeDelegate(PageHost swipeDelegate) {
        this.swipeDelegate = swipeDelegate;
    }

    /**
     * Tells a drag that settles onto a page apart from one that ends without settling. dragged is
     * set on DRAGGING and cleared on every IDLE. settling is cleared on DRAGGING and set on
     * SETTLING.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        public boolean settling = false;
        public boolean dragged = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                dragged = true;
                settling = false;
            }
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                settling = true;
            }

            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Only a drag that reaches IDLE without settling counts, and only on the last page
                // when it is not page 0. With 3 pages, such a drag on page 2 opens the locations
                // screen, while on page 1 it does nothing.
                if (dragged && !settling) {
                    if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() == Objects.requireNonNull(viewPager.getAdapter()).getItemCount() - 1) {
                        Intent intent = new Intent(getContext(), BSLocationsActivity.class);
                        getContext().startActivity(intent);
                    }
                }
                dragged = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (swipeDelegate != null) {
                swipeDelegate.onLocationSelected(position);
            }
            // Resets every dot's image to grey, then marks the selected position black.
            for (ImageView dot : dots) {
                dot.setImageResource(R.drawable.ic_grey_dot);
            }
            dots[position].setImageResource(R.drawable.ic_black_dot);
        }
    };

    /**
     * Holds the caller's list without copying, so edits to it followed by a notify call show up in
     * the pager.
     */
    public static class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder> {

        public final List<MapOverlay> locations;

        public LocationsAdapter(List<MapOverlay> locations) {
            this.locations = locations;
        }

        @Override
        public int getItemCount() {
            return locations.size();
        }

        @NonNull
        @Override
        public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Pages are created in code through the single-context constructor, and each one fills
            // the pager.
            @SuppressLint("ViewConstructor") CurrentLocationShareView locationView = new CurrentLocationShareView(parent.getContext());
            locationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new LocationViewHolder(locationView);
        }

        @Override
        public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
            MapOverlay location = locations.get(position);
            holder.getLocationView().setLocation(location);
        }

        public static class LocationViewHolder extends RecyclerView.ViewHolder {

            public final CurrentLocationShareView locationView;

            public LocationViewHolder(@NonNull View itemView) {
                super(itemView);
                // The cast requires every item view to be a CurrentLocationShareView, which
                // onCreateViewHolder ensures.
                this.locationView = (CurrentLocationShareView) itemView;

            }

            public CurrentLocationShareView getLocationView() {
                return locationView;
            }

        }

    }

}
