package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the ad banner (ads are not rebuilt): a fragment that shows nothing.
 */
public class AdBannerFragment extends Fragment {
}
