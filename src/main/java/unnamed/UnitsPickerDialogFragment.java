/*
 * A dialog that lists UnitChoices.unitOptions as single choices and preselects the current unit
 * system. Picking an entry saves the new unit system to ZoomRadarConfig and then dismisses the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class UnitsPickerDialogFragment extends DialogFragment {
    public UnitsPickerDialogFragment() {
        ZoomRadarConfig.UnitSystem units = ZoomRadarConfig.UnitSystem.Standard;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Units");

        // Index 0 stands for Metric and index 1 for Standard, matching the mapping in the click
        // handler.
        int checkedItem = !isMetric() ? 1 : 0;
        builder.setSingleChoiceItems(UnitChoices.unitOptions, checkedItem, (dialog, which) -> {
                // Any index other than 0 saves Standard; getDialog() must not be null here, or
                // requireNonNull throws NullPointerException.
                ZoomRadarConfig.getInstance().setUnits(which == 0 ? ZoomRadarConfig.UnitSystem.Metric : ZoomRadarConfig.UnitSystem.Standard);
                Objects.requireNonNull(getDialog()).dismiss();
        });

        Dialog dialog = builder.create();
        // Touching outside the dialog cancels it without changing the saved units.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public boolean isMetric() {
        return ZoomRadarConfig.getInstance().getUnits() == ZoomRadarConfig.UnitSystem.Metric;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getSharedPreferences("UnitsPrefDialog", 0);
    }
}
