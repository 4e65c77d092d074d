package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Objects;

public class UnitsPickerDialogFragment extends BaseDialogFragment {
    public UnitsPickerDialogFragment() {
        RadarConfig.UnitSystem units = RadarConfig.UnitSystem.Standard;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Units");

        int checkedItem = !isMetric() ? 1 : 0;
        builder.setSingleChoiceItems(UnitChoices.unitOptions, checkedItem, (dialog, which) -> {
                RadarConfig.getInstance().setUnits(which == 0 ? RadarConfig.UnitSystem.Metric : RadarConfig.UnitSystem.Standard);
                Objects.requireNonNull(getDialog()).dismiss();
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public boolean isMetric() {
        return RadarConfig.getInstance().getUnits() == RadarConfig.UnitSystem.Metric;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getSharedPreferences("UnitsPrefDialog", 0);
    }
}
