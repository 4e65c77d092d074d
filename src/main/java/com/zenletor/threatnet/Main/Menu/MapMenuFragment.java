/*
 * Menu fragment that owns the map's control toolbars, declared as child fragments in
 * fragment_map_menu, and a legends bar. It is the listener for the main, severes and touch tools
 * toolbars and for the product chooser and animation bar presenters, and it forwards nearly all of
 * their selection events to mapPresenter. In the other direction, mapPresenter is attached in
 * onResume and released in onPause, and it calls back here to show or hide child fragments, mark
 * toolbar buttons selected and drive the animation bar. Legends start hidden and are shown only
 * when showLegendsIfAllowed finds every condition met.
 */
package com.zenletor.threatnet.Main.Menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletor.threatnet.R;
import com.zenletor.threatnet.UI.AnimationBar.AnimationBarFragment;
import com.zenletor.threatnet.UI.MapController.MainToolbarFragment;
import com.zenletor.threatnet.UI.MapController.SeveresToolbarFragment;
import com.zenletor.threatnet.UI.MapController.TouchToolsFragment;
import com.zenletor.threatnet.UI.ProductChooser.ProductChooserFragment;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBar;
import com.bradanor.velocityweather.UI.LegendsBar.LegendsBarView;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import unnamed.AnimationBarPresenter;
import unnamed.BaseFragment;
import unnamed.ControlsView;
import unnamed.ItemId;
import unnamed.LegendRepository;
import unnamed.MainToolbarListener;
import unnamed.MapControlsListener;
import unnamed.ProductChooserPresenter;
import unnamed.PlaybackState;
import unnamed.ProductModel;
import unnamed.Screen;
import unnamed.SeveresToolbarListener;
import unnamed.TouchToolsListener;

public class MapMenuFragment extends BaseFragment implements MainToolbarListener,
    SeveresToolbarListener, TouchToolsListener, ProductChooserPresenter.ProductListener,
    AnimationBarPresenter.AnimationCallback, MapControlsListener {

  public MainToolbarFragment mainToolbar;
  public SeveresToolbarFragment severesToolbar;
  public TouchToolsFragment touchToolsFragment;

  public LegendRepository legendRepository;
  public LegendsBarView legendsBarView;
  public LegendsBar legendsBar;

  public ProductChooserPresenter productChooserPresenter;
  public AnimationBarPresenter animationBarPresenter;
  /**
   * Not assigned in this class; it must be set before onResume, since most callbacks forward
   * straight to it.
   */
  public ControlsView mapPresenter;

  /**
   * Read by showLegendsIfAllowed and never assigned here, so it must be set before a legend is
   * added while the other legend conditions hold.
   */
  public ItemId legendPolicy;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map_menu, container, false);
    setHasOptionsMenu(true);

    FragmentManager childFragmentManager = getChildFragmentManager();

    // Each child toolbar is looked up by its layout id and given this fragment as listener, so all
    // toolbar clicks arrive in the callbacks below.
    mainToolbar =
        (MainToolbarFragment)
            childFragmentManager.findFragmentById(R.id.fragment_map_controller_main);
    mainToolbar.setListener(this);

    severesToolbar =
        (SeveresToolbarFragment)
            childFragmentManager.findFragmentById(R.id.fragment_map_controller_severes);
    severesToolbar.setListener(this);

    touchToolsFragment =
        (TouchToolsFragment)
            childFragmentManager.findFragmentById(R.id.fragment_map_controller_touch_tools);
    touchToolsFragment.setListener(this);

    AnimationBarFragment animationBarFragment =
        (AnimationBarFragment)
            childFragmentManager.findFragmentById(R.id.fragment_map_controller_animation_bar);

    ProductChooserFragment productChooserFragment =
        (ProductChooserFragment)
            childFragmentManager.findFragmentById(R.id.fragment_map_controller_product_chooser);

    legendsBarView = view.findViewById(R.id.view_map_controller_legends);
    legendsBarView.setTrioLegendCodes(Arrays.asList("north-american-radar", "C39-0x0309-0"));
    legendsBar = legendsBarView.getLegendsBar();

    animationBarPresenter = new AnimationBarPresenter(animationBarFragment);
    animationBarPresenter.setCallback(this);

    // The product chooser presenter gets the chooser fragment and the legend repository, and it
    // reports to this fragment as ProductListener.
    legendRepository = new LegendRepository(getContext());
    productChooserPresenter = new ProductChooserPresenter(productChooserFragment, legendRepository);
    productChooserPresenter.setListener(this);

    // Starts the legends hidden; they appear only through showLegendsIfAllowed after a legend is
    // added.
    hideLegendsView();

    return view;
  }

  @Override
  public void onDestroyView() {
    // After this, isLegendsShown reports false and the show and hide helpers return early.
    // onLegendAdded, removeLegend and clearLegends use legendsBar directly, so they need the view
    // to exist.
    legendsBarView = null;
    legendsBar = null;
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releasing here and attaching in onResume keeps mapPresenter bound to this fragment only
    // while it is resumed.
    mapPresenter.release();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapPresenter.attachView(this);
  }

  @Override
  public void onNowButtonClick() {
    mapPresenter.reset();
  }

  @Override
  public void onLegendAdded(String code, String title, String url) {
    // Adding a legend is the trigger that can reveal the hidden legends bar.
    legendsBar.addLegend(code, title, url);
    showLegendsIfAllowed();
  }

  @Override
  public void removeLegend(String code) {
    legendsBar.removeLegend(code);
  }

  @Override
  public void clearLegends() {
    legendsBar.removeLegends();
    // Clearing also hides the bar, so it reappears only after the next legend is added.
    hideLegendsView();
  }

  @Override
  public boolean isLegendsShown() {
    if (legendsBarView == null) {
      return false;
    } else {
      return legendsBarView.getVisibility() == View.VISIBLE;
    }
  }

  /**
   * This pair toggles the main toolbar child without touching any button selection, unlike the
   * pairs below.
   */
  @Override
  public void hideMainToolbarView() {
    hideChildFragment(R.id.fragment_map_controller_main);
  }

  @Override
  public void showMainToolbarView() {
    showChildFragment(R.id.fragment_map_controller_main);
  }

  @Override
  public void showProducts() {
    showChildFragment(R.id.fragment_map_controller_product_chooser);
    // Each show and hide pair also sets the matching main toolbar button selected, keeping the
    // button state in step with the child fragment.
    mainToolbar.setProductsButtonSelected(true);
  }

  @Override
  public void hideProducts() {
    hideChildFragment(R.id.fragment_map_controller_product_chooser);
    mainToolbar.setProductsButtonSelected(false);
  }

  @Override
  public void showSeveres() {
    showChildFragment(R.id.fragment_map_controller_severes);
    mainToolbar.setSeveresButtonSelected(true);
  }

  @Override
  public void hideSeveresView() {
    hideChildFragment(R.id.fragment_map_controller_severes);
    mainToolbar.setSeveresButtonSelected(false);
  }

  @Override
  public void showTouchTools() {
    showChildFragment(R.id.fragment_map_controller_touch_tools);
    mainToolbar.setTouchToolsButtonSelected(true);
  }

  @Override
  public void hideTouchToolsView() {
    hideChildFragment(R.id.fragment_map_controller_touch_tools);
    mainToolbar.setTouchToolsButtonSelected(false);
  }

  @Override
  public void showAnimationBar() {
    showChildFragment(R.id.fragment_map_controller_animation_bar);
    mainToolbar.setAnimationButtonSelected(true);
  }

  @Override
  public void hideAnimationBarView() {
    hideChildFragment(R.id.fragment_map_controller_animation_bar);
    mainToolbar.setAnimationButtonSelected(false);
  }

  /**
   * Legend Bar View
   */
  @Override
  public void hideLegendsView() {
    if (legendsBarView == null) {
      return;
    }
    hideWithAnimation(legendsBarView);
  }

  @Override
  public void showLegendsIfAllowed() {
    // Evaluated left to right with short-circuiting, so legendPolicy and mapPresenter are
    // consulted only when both legend views exist and the bar is not already visible. An already
    // visible bar is never re-animated, and any screen other than Screen.NORMAL keeps it hidden.
    boolean shouldShow =
        legendsBarView != null
            && legendsBar != null
            && !isLegendsShown()
            && legendPolicy.isLegendsEnabled()
            && mapPresenter.getController() == Screen.NORMAL;
    if (shouldShow) {
      showWithAnimation(legendsBarView);
    }
  }

  public final void showWithAnimation(View view) {
    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
    view.setVisibility(View.VISIBLE);
  }

  public final void hideWithAnimation(View view) {
    view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
    view.setVisibility(View.GONE);
  }

  public final void showChildFragment(int resId) {
    FragmentManager fragmentManager = getChildFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(resId);
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // The same animation is given for enter and exit, and a show runs the enter one. commit
    // schedules the transaction asynchronously, so isChildVisible called right after may still see
    // the old state.
    ft.setCustomAnimations(R.anim.slide_out_bottom, R.anim.slide_out_bottom);
    ft.show(fragment);
    ft.commit();
  }

  public final void hideChildFragment(int resId) {
    FragmentManager fragmentManager = getChildFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(resId);
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Mirrors showChildFragment: a hide runs the exit animation, and the change is likewise
    // applied asynchronously.
    ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_in_bottom);
    ft.hide(fragment);
    ft.commit();
  }

  public final boolean isChildVisible(int resId) {
    FragmentManager fragmentManager = getChildFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(resId);
    // Fragment.isVisible is true only when the fragment is added and not hidden and its view is
    // attached and visible, so a child hidden through hideChildFragment reports false once the
    // transaction has run.
    return fragment.isVisible();
  }

  @Override
  public boolean isTouchToolsVisible() {
    return isChildVisible(R.id.fragment_map_controller_touch_tools);
  }

  @Override
  public boolean isSeveresVisible() {
    return isChildVisible(R.id.fragment_map_controller_severes);
  }

  @Override
  public boolean isProductChooserVisible() {
    return isChildVisible(R.id.fragment_map_controller_product_chooser);
  }

  @Override
  public boolean isAnimationBarVisible() {
    return isChildVisible(R.id.fragment_map_controller_animation_bar);
  }

  /**
   * This setter and the five after it only change the selected look of buttons in the touch tools
   * and severes toolbars; they do not call mapPresenter.
   */
  @Override
  public void setPointQuerySelected(boolean selected) {
    touchToolsFragment.setPointQueryButtonSelected(selected);
  }

  @Override
  public void setTelestrationSelected(boolean selected) {
    touchToolsFragment.setTelestrationButtonSelected(selected);
  }

  @Override
  public void setDistanceSelected(boolean selected) {
    touchToolsFragment.setDistanceButtonSelected(selected);
  }

  @Override
  public void setLightningsSelected(boolean selected) {
    severesToolbar.setLightningsButtonSelected(selected);
  }

  @Override
  public void setVectorsSelected(boolean selected) {
    severesToolbar.setVectorsButtonSelected(selected);
  }

  @Override
  public void setCriticalsSelected(boolean selected) {
    severesToolbar.setCriticalsButtonSelected(selected);
  }

  @Override
  public void setLocalStormsSelected(boolean selected) {
    severesToolbar.setLocalStormsButtonSelected(selected);
  }

  @Override
  public void setNwsAlertsSelected(boolean selected) {
    severesToolbar.setNwsAlertsButtonSelected(selected);
  }

  @Override
  public void setNwsWarningsSelected(boolean selected) {
    severesToolbar.setNwsWarningsButtonSelected(selected);
  }

  /**
   * This setter and the following control state setters, through setClickable, pass their value
   * unchanged to mapPresenter.
   */
  @Override
  public void setControlsVisible(boolean isVisible) {
    mapPresenter.setVisible(isVisible);
  }

  @Override
  public void setControlsListener(AnimationBarPresenter.AnimationListener listener) {
    mapPresenter.setListener(listener);
  }

  @Override
  public void setControlsEnabled(boolean isEnabled) {
    mapPresenter.setEnabled(isEnabled);
  }

  @Override
  public void setFullscreen(boolean isFullscreen) {
    mapPresenter.setFullscreen(isFullscreen);
  }

  @Override
  public void onProductsSelected(Set<String> productIds) {
    // The set of product ids goes to the product chooser, unlike the boolean onProductsSelected
    // overload below, which goes to mapPresenter.
    productChooserPresenter.selectItems(productIds);
  }

  @Override
  public void onProductAdded(ProductModel item) {
    mapPresenter.showProduct(item);
  }

  @Override
  public void onProductRemoved(ProductModel item) {
    mapPresenter.hideProduct(item);
  }

  @Override
  public void setSeekable(boolean isSeekable) {
    mapPresenter.setSeekable(isSeekable);
  }

  @Override
  public void setReplayable(boolean isReplayable) {
    mapPresenter.setReplayable(isReplayable);
  }

  @Override
  public void setSelected(boolean isSelected) {
    mapPresenter.setSelected(isSelected);
  }

  @Override
  public void setPaused(boolean isPaused) {
    mapPresenter.setPaused(isPaused);
  }

  @Override
  public void setMuted(boolean isMuted) {
    mapPresenter.setMuted(isMuted);
  }

  @Override
  public void setError(boolean isError) {
    mapPresenter.setError(isError);
  }

  @Override
  public void setBuffering(boolean isBuffering) {
    mapPresenter.setBuffering(isBuffering);
  }

  @Override
  public void setLoading(boolean isLoading) {
    mapPresenter.setLoading(isLoading);
  }

  @Override
  public void setControlsShown(boolean shown) {
    mapPresenter.setControlsShown(shown);
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    mapPresenter.setHighlighted(highlighted);
  }

  @Override
  public void setClickable(boolean isClickable) {
    mapPresenter.setClickable(isClickable);
  }

  @Override
  public void onTimeChanged(Date date, int frameIndex) {
    // A time change updates both the frame index and the shown date on the animation bar, while
    // progress changes go to mapPresenter instead.
    animationBarPresenter.setAnimationFrame(frameIndex);
    animationBarPresenter.setDate(date);
  }

  @Override
  public void onAnimationProgressChanged(int progress) {
    mapPresenter.setProgress(progress);
  }

  @Override
  public void clearProductSelections() {
    // Resets the chooser's selections through its presenter rather than through mapPresenter.
    productChooserPresenter.resetSelections();
  }

  @Override
  public void setAnimationListener(AnimationBarPresenter.AnimationListener listener) {
    // The animation listener goes to the animation bar presenter, while setControlsListener above
    // gives a listener of the same type to mapPresenter.
    animationBarPresenter.setListener(listener);
  }

  @Override
  public void setPlaybackState(PlaybackState.Status status) {
    animationBarPresenter.setStatus(status);
  }

  /**
   * This callback and every one below it are toolbar button events, each passed unchanged to the
   * method of the same name on mapPresenter.
   */
  @Override
  public void onAnimationSelected(boolean selected) {
    mapPresenter.onAnimationSelected(selected);
  }

  @Override
  public void onProductsSelected(boolean selected) {
    // Boolean overload forwarded to mapPresenter; the Set overload above selects items in the
    // chooser instead.
    mapPresenter.onProductsSelected(selected);
  }

  @Override
  public void onSeveresSelected(boolean selected) {
    mapPresenter.onSeveresSelected(selected);
  }

  @Override
  public void onTouchToolsSelected(boolean selected) {
    mapPresenter.onTouchToolsSelected(selected);
  }

  @Override
  public void onRadarsSelected(boolean selected) {
    mapPresenter.onRadarsSelected(selected);
  }

  @Override
  public void onCriticalsSelected(boolean selected) {
    mapPresenter.onCriticalsSelected(selected);
  }

  @Override
  public void onLocalStormsSelected(boolean selected) {
    mapPresenter.onLocalStormsSelected(selected);
  }

  @Override
  public void onLightningsSelected(boolean selected) {
    mapPresenter.onLightningsSelected(selected);
  }

  @Override
  public void onNwsAlertsSelected(boolean selected) {
    mapPresenter.onNwsAlertsSelected(selected);
  }

  @Override
  public void onNwsWarningsSelected(boolean selected) {
    mapPresenter.onNwsWarningsSelected(selected);
  }

  @Override
  public void onStormVectorsSelected(boolean selected) {
    mapPresenter.onStormVectorsSelected(selected);
  }

  @Override
  public void onDistanceSelected(boolean selected) {
    mapPresenter.onDistanceSelected(selected);
  }

  @Override
  public void onPointQuerySelected(boolean selected) {
    mapPresenter.onPointQuerySelected(selected);
  }

  @Override
  public void onTelestrationSelected(boolean selected) {
    mapPresenter.onTelestrationSelected(selected);
  }
}
