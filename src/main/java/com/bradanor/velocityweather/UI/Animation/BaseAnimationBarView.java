/*
 * Inflates the animation bar layout into this LinearLayout and wires the play/pause button, seek
 * bar and Now button to the presenter from getPresenter. The presenter is attached when the view
 * enters the window and detached when it leaves. The presenter drives the display through
 * showDate, showProgress and showState. The seek bar and time label stay invisible until the state
 * is PLAYING or PAUSED, and the label is repositioned on every progress change so it follows the
 * thumb.
 */
package com.bradanor.velocityweather.UI.Animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradanor.velocityweather.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseAnimationBarView extends LinearLayout implements AnimationBarContracts.IAnimationBarView {
    /**
     * Pixel padding on both sides of the seek bar; updateAnimationBarInfoLayout subtracts it twice
     * from the bar width and adds it once to the left edge, so the label math matches the padded
     * track.
     */
    public final int PROGRESS_PADDING = 20;
    /**
     * Hour, minute and AM/PM in US locale; for example, a time of 15:05 shows as 3:05 PM.
     */
    public final SimpleDateFormat shortFormat = new SimpleDateFormat("h:mm aa", Locale.US);
    public ImageButton playButton;
    public TextView animationInfoView;
    public Button nowButton;
    public SeekBar progressBar;

    public BaseAnimationBarView(Context context) {
        super(context);
        init();
    }

    public BaseAnimationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseAnimationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void hideAnimationBarInfo() {
        animationInfoView.setVisibility(View.INVISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.vw_animation_bar, this, true);

        playButton = (ImageButton) findViewById(R.id.vw_animationbar_state_button);
        progressBar = (SeekBar) findViewById(R.id.vw_animationbar_progress_seekbar);
        progressBar.setVisibility(View.INVISIBLE);

        nowButton = (Button) findViewById(R.id.vw_animationbar_now_button);
        animationInfoView = (TextView) findViewById(R.id.vw_animationbar_info);
        animationInfoView.setVisibility(View.INVISIBLE);

        playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The selected flag is set only by showState for PLAYING, so a selected button
                // turns this click into a pause request.
                if (!playButton.isSelected()) {
                    BaseAnimationBarView.this.onPlayButtonClick();
                } else {
                    BaseAnimationBarView.this.onPauseButtonClick();
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showProgress also lands here with fromUser false, so programmatic updates move
                // the label without being echoed back to the listener.
                if (fromUser) {
                    getPresenter().onProgressChanged(progress);
                }

                updateAnimationBarInfoLayout(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses through the presenter before any user progress values arrive.
                getPresenter().onStartProgressChanged();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        progressBar.setPadding(PROGRESS_PADDING, 0, PROGRESS_PADDING, 0);

        nowButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onNowButtonClick();
            }
        });
    }

    private boolean isAnimationBarInfoVisible()
    {
        return animationInfoView.getVisibility() == View.VISIBLE;
    }

    private void onNowButtonClick() {
        getPresenter().onNowButtonClick();
    }

    private void onPauseButtonClick() {
        getPresenter().onPauseButtonClick();
    }

    private void onPlayButtonClick() {
        getPresenter().onPlayButtonClick();
    }

    private void showAnimationBarInfo() {
        animationInfoView.setVisibility(View.VISIBLE);
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    // Keeps the time label centered above the seek bar thumb.
    private void updateAnimationBarInfoLayout(int progress) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animationInfoView.getLayoutParams();
        // Worked example: bar width 440 and padding 20 give 400/100*50 = 200 at progress 50; with
        // a 30px thumb (offset 15), bar left 0 and a label 80 wide, the left margin is
        // 0+20-40+200+15 = 195. The label's parent must be a RelativeLayout or the cast above
        // throws.
        int progressWidth = (progressBar.getWidth() - (2 * PROGRESS_PADDING)) / 100 * progress;

        int offsetWidth = (int) (0.5 * progressBar.getThumb().getBounds().width());

        params.leftMargin = (int) (progressBar.getLeft() + PROGRESS_PADDING - (0.5 * animationInfoView.getWidth()) + progressWidth + offsetWidth);
        animationInfoView.setLayoutParams(params);
    }

    public abstract AnimationBarContracts.IAnimationBarPresenter getPresenter();

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every window attach re-registers this view, and the presenter immediately pushes its
        // date, progress and state into it.
        getPresenter().onViewAttached(this);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getPresenter().onViewDetached();
    }


    public void showDate(Date date) {
        // A null date clears the label instead of formatting.
        if (date != null) {
            String dateStr = shortFormat.format(date);
            animationInfoView.setText(dateStr);
        } else {
            animationInfoView.setText("");
        }
    }

    public void showProgress(int progress) {
        progressBar.setProgress(progress);
        updateAnimationBarInfoLayout(progress);
    }

    /**
     * PLAYING shows the label and bar and selects the button; PAUSED shows them but deselects the
     * button; STOPPED or null hides both and deselects the button.
     */
    public void showState(AnimationBar.AnimationBarState state) {
        if (state == AnimationBar.AnimationBarState.PLAYING) {
            showAnimationBarInfo();
            showProgressBar();
            playButton.setSelected(true);
            return;
        }

        if (state == AnimationBar.AnimationBarState.PAUSED) {
            showAnimationBarInfo();
            showProgressBar();
        } else {
            hideAnimationBarInfo();
            hideProgressBar();
        }

        playButton.setSelected(false);
    }
}
