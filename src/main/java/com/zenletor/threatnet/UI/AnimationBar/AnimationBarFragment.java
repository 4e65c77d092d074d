/*
 * Fragment for an animation playback bar: a play/pause button, a seek bar, a "now" button, and a
 * time label that slides to stay under the seek bar thumb. User input goes to the presenter, and
 * the presenter pushes state back through showDate, showProgress and showPlaybackState. The view
 * fields are assigned by the ButterKnife binding in onCreateView, so they are null before that
 * call. The presenter must be set through setPresenter before the fragment resumes, because
 * onResume calls presenter.start() with no null check.
 */
package com.zenletor.threatnet.UI.AnimationBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zenletor.threatnet.R;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AnimationPresenter;
import unnamed.AnimationView;
import unnamed.PlaybackState;

public class AnimationBarFragment extends Fragment implements AnimationView {

    //region Views

    public ImageButton playButton;
    public TextView animationInfoView;
    public SeekBar progressBar;
    public Button nowButton;

    //endregion

    //region Properties

    public AnimationPresenter presenter;
    /**
     * Formats a 12-hour time with an AM/PM marker in the US locale; for example, 14:05 is shown as
     * "2:05 PM".
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm aa", Locale.US);

    //endregion

    //region Fragment lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the view
        View view = inflater.inflate(R.layout.fragment_animation_bar, container, false);

        // Enable options menu
        setHasOptionsMenu(true);

        // Bind to findViewById()
        ButterKnife.bind(this, view);

        // Hide items initially
        animationInfoView.setVisibility(View.GONE);

        // Configure the seek bar
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user go to the presenter, because setProgress from
                // showProgress also fires this callback and would otherwise echo the presenter's
                // own update back to it.
                if (fromUser) {
                    presenter.onProgressChanged(progress);
                }
                // This runs for both user and programmatic changes, so the label follows the thumb
                // during playback as well as while dragging.
                updateInfoPosition();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The seek bar progress is being changed by the user.
                presenter.onStartProgressChanged();
            }

            // The end of a drag is not reported; the presenter only hears the start of a drag and
            // each progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Return view
        return view;
    }

    @Override
    public void onResume() {
        // Each resume makes the presenter push its current state again; a null presenter here
        // throws.
        super.onResume();

        // Apply current state
        presenter.start();
    }

    //endregion

    //region Interface

    public void onStateButtonClick() {
        // The button's selected flag is set only by showPlaybackState, where it is true only for
        // PLAYING. An unselected button therefore asks to play, and a selected one asks to pause.
        if (!playButton.isSelected()) {
            requestPlay();
        } else {
            requestPause();
        }
    }

    public void onNowButtonClick() {
        presenter.onNowButtonClick();
    }

    //endregion

    //region Helpers

    public final void requestPause() {
        presenter.onPauseButtonClick();
    }

    public final void requestPlay() {
        presenter.onPlayButtonClick();
    }

    public final void showInfoView() {
        animationInfoView.setVisibility(View.VISIBLE);
    }

    public final void hideInfoView() {
        animationInfoView.setVisibility(View.GONE);
    }

    public final void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the seek bar's space in the layout, while the label uses GONE and gives up
     * its space.
     */
    public final void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public final void updateInfoPosition() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) animationInfoView.getLayoutParams();
        // The label's parameters must be RelativeLayout.LayoutParams or the cast fails. The margin
        // is derived from the horizontal centre of the thumb drawable's bounds and then reapplied
        // so the label is laid out again.
        layoutParams.leftMargin = computeInfoOffset(progressBar.getThumb().getBounds().centerX());
        animationInfoView.setLayoutParams(layoutParams);
    }

    /**
     * Calculates the correct left margin to center the current date
     * just under the seek bar thumb.
     * @param center the current pixel offset to the center of the thumb
     * @return the left margin to apply to the date view.
     */
    public final int computeInfoOffset(float center) {
        // With label 100, button 48 and bar 600: at centre 0, 0-50+48 < 0 gives 0. At centre 30,
        // the offset is -20+48 = 28. At centre 580, 580+50 ≥ 600 gives 600-100+48 = 548. The
        // result stays in 0..bar-label+button.
        int offset = (int) (center - (double) animationInfoView.getWidth() * 0.5);
        if (center - (animationInfoView.getWidth() / 2) + playButton.getWidth() < 0) {
            offset = 0;
        } else if (center + (animationInfoView.getWidth() / 2) < progressBar.getWidth()) {
            offset += playButton.getWidth();
        } else {
            offset = progressBar.getWidth()
                    - animationInfoView.getWidth()
                    + playButton.getWidth();
        }
        return offset;
    }

    //endregion

    //region AnimationView Interface

    @Override
    public void setPresenter(AnimationPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showDate(Date date) {
        // A null date blanks the label instead of leaving a stale time on screen.
        if (date != null) {
            // The text that we're going to display.
            String displayDate = dateFormat.format(date);
            animationInfoView.setText(displayDate);
        } else {
            animationInfoView.setText("");
        }
    }

    @Override
    public void showProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void showPlaybackState(PlaybackState.Status state) {
        // PLAYING and PAUSED differ only in the button's selected state. Any other status,
        // including null, hides the label and the bar.
        if (state == PlaybackState.Status.PLAYING) {
            showInfoView();
            showProgressBar();
            playButton.setSelected(true);
        } else if (state == PlaybackState.Status.PAUSED) {
            showInfoView();
            showProgressBar();
            playButton.setSelected(false);
        } else {
            hideInfoView();
            hideProgressBar();
            playButton.setSelected(false);
        }
    }

    //endregion
}
