package com.sybemex.forecastsdk.ui.locations;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybemex.forecastsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlertType;
import unnamed.AlertTypeAdapter;
import unnamed.PlaceSelectionController;
import unnamed.ServerApiManager;

/**
 * The edit screen of the place whose id the locations screen's Edit gives ({@link #EXTRA_LOCATION_ID}):
 * its name and its alert types, switched on or off on copies, so that leaving unsaved keeps the
 * place's own. Save goes through {@link PlaceSelectionController#save}; leaving through
 * {@link PlaceSelectionController#confirmLeave}, which asks first once a type was switched.
 */
public class BSEditLocationActivity extends AppCompatActivity implements PlaceSelectionController.PlaceSource {
    public static final String EXTRA_LOCATION_ID = "locationId";
    public final PlaceSelectionController controller = new PlaceSelectionController();
    public TextView nameText;
    public AlertTypeAdapter adapter;

    /** Closes the screen once the controller is done. */
    public final ServerApiManager.ServerCallback close = new ServerApiManager.ServerCallback() {
        @Override
        public void onSuccess() {
            finish();
        }

        @Override
        public void onFailure(Throwable e) {
            // The screen stays open: save again or leave.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bs_edit_location);
        setTitle(R.string.edit_location_top_bar_text);
        // The controller reads this screen's name, switched types and change state through the
        // PlaceSource methods below.
        controller.placeSource = this;
        controller.loadPlace(getIntent().getStringExtra(EXTRA_LOCATION_ID));

        nameText = findViewById(R.id.bs_edit_location_name);
        nameText.setText(controller.getPlace().getDisplayName());

        // categories keeps the order in which categories are first seen, which the HashMap does
        // not.
        List<String> categories = new ArrayList<>();
        HashMap<String, ArrayList<AlertType>> byCategory = new HashMap<>();
        for (AlertType type : controller.getPlace().getSubscriptionList()) {
            AlertType copy = new AlertType();
            copy.setAlertTypeId(type.getAlertTypeId());
            copy.setAlertTypeXid(type.alertTypeXid);
            copy.setDescription(type.getDescription());
            copy.setLongDescription(type.longDescription);
            copy.setCategory(type.category);
            copy.setSubscribed(type.isSubscribed());
            // The first type of a category creates its list, and later types of that category join
            // it.
            if (!byCategory.containsKey(type.category)) {
                categories.add(type.category);
                byCategory.put(type.category, new ArrayList<>());
            }
            byCategory.get(type.category).add(copy);
        }
        ListView types = findViewById(R.id.bs_edit_location_alert_types);
        adapter = new AlertTypeAdapter(this, categories, byCategory, types, false);
        // Every switch marks the place changed, even one switched back, so leaving afterwards
        // always asks.
        adapter.setListener((index, checked, item) -> {
            item.setSubscribed(checked);
            controller.updatePendingChanges(true);
        });
        types.setAdapter(adapter);

        // The screen closes only when the save succeeds; close keeps it open on failure.
        findViewById(R.id.bs_edit_location_save).setOnClickListener(v -> controller.save(close));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; confirmLeave decides, and close finishes it.
        controller.confirmLeave(this, close);
    }

    @Override
    public HashMap<String, AlertType> getAttributes() {
        // The adapter was built from the copies made in onCreate.
        return adapter.getItemMap();
    }

    @Override
    public String getName() {
        // The name as currently typed.
        return nameText.getText().toString();
    }

    @Override
    public Boolean hasChanges() {
        return controller.hasPendingChanges;
    }
}
