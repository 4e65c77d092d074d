package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.zenletor.threatnet.R;

/**
 * The drawer's SUPPORT dialog: where to get help, and the SDK version to quote.
 */
public class ProfileDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The SDK version fills the message's placeholder; OK has no listener, so it only
        // dismisses.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.support_title)
                .setMessage(getString(R.string.support_message, SDKConfiguration.getVersionName()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
