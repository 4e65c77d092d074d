/*
 * Binder that finds the fragment's four views in the inflated layout and stores them in its public
 * fields. It also wires the state and now buttons to the fragment's click handlers. unbind
 * reverses all of this exactly once. ButterKnife's findRequired helpers throw, quoting the given
 * description, when an id is missing or has the wrong type.
 */
package com.zenletor.threatnet.UI.AnimationBar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnimationBarFragment_ViewBinding implements Unbinder {
  public AnimationBarFragment fragment;

  public View stateButtonView;
  public View nowButtonView;

  public AnimationBarFragment_ViewBinding(final AnimationBarFragment fragment, View source) {
    this.fragment = fragment;

    // The state button is found as a plain View first, so that the same instance can keep the
    // click listener and be released in unbind.
    View view = Utils.findRequiredView(source, R.id.button_animationbar_state, "field 'playButton' and method 'onStateButtonClick'");
    fragment.playButton = Utils.findRequiredViewAsType(view, R.id.button_animationbar_state, "field 'playButton'", ImageButton.class);
    stateButtonView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not toggle
    // play and pause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onStateButtonClick();
      }
    });
    fragment.animationInfoView = Utils.findRequiredViewAsType(source, R.id.textview_animationbar_info, "field 'animationInfoView'", TextView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.seekbar_animationbar_progress, "field 'progressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.button_animationbar_now, "field 'nowButton' and method 'onNowButtonClick'");
    fragment.nowButton = Utils.findRequiredViewAsType(view, R.id.button_animationbar_now, "field 'nowButton'", Button.class);
    nowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onNowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AnimationBarFragment fragment = this.fragment;
    // The fragment field acts as a one-shot flag: it is nulled first, so a second unbind throws
    // instead of clearing again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment = null;

    fragment.playButton = null;
    fragment.animationInfoView = null;
    fragment.progressBar = null;
    fragment.nowButton = null;

    // Clearing the listeners stops the kept button views from holding the fragment through the
    // anonymous click handlers.
    stateButtonView.setOnClickListener(null);
    stateButtonView = null;
    nowButtonView.setOnClickListener(null);
    nowButtonView = null;
  }
}
