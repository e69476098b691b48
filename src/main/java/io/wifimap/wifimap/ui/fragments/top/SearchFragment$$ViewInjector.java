/*
 * Binds the views of a SearchFragment layout to the fragment's fields and releases them again.
 * inject looks up each view by its resource id in source through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target, then attaches the one click handler.
 * reset sets the same fields back to null. inject must run on an inflated layout before the
 * fragment reads any of these fields, and reset is the counterpart for when that layout is
 * dropped.
 */
package io.wifimap.wifimap.ui.fragments.top;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.wifimap.wifimap.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * Static helper called through ButterKnife.inject with the fragment as target; it keeps no state
 * of its own, so the two methods are safe to call once per view lifecycle each.
 */
public class SearchFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listener below captures it and calls back into the
   * fragment. source is whatever the Finder knows how to search, here the inflated root view.
   */
  public static void inject(ButterKnife.Finder finder, final io.wifimap.wifimap.ui.fragments.top.SearchFragment target, Object source) {
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error message, so a layout missing any of these ids fails at inject rather
    // than later with a null field.
    target.mapFragmentContainer = finder.findRequiredView(source, R.id.mapFragmentContainer, "field 'mapFragmentContainer'");
    // Each cast must match the layout's actual widget class; a mismatch throws ClassCastException
    // during inject. Fields typed as plain View, like the one above, take any widget without a
    // cast.
    target.rootView = (CoordinatorLayout) finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.bottomPanel = finder.findRequiredView(source, R.id.bottomPanel, "field 'bottomPanel'");
    target.progressBar = (SmoothProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.zoomInText = (TextView) finder.findRequiredView(source, R.id.textViewZoomIn, "field 'zoomInText'");
    target.myLocationButton = (ImageButton) finder.findRequiredView(source, R.id.buttonMyLocation, "field 'myLocationButton'");
    target.imageLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.imageLayoutLeft, "field 'imageLayoutLeft'");
    target.layoutStatistics = (RelativeLayout) finder.findRequiredView(source, R.id.layoutStatistics, "field 'layoutStatistics'");
    target.layoutEnable = (LinearLayout) finder.findRequiredView(source, R.id.layoutEnable, "field 'layoutEnable'");
    target.layoutDisable = (LinearLayout) finder.findRequiredView(source, R.id.layoutDisable, "field 'layoutDisable'");
    target.imageViewRightArrow = (ImageView) finder.findRequiredView(source, R.id.imageViewRightArrow, "field 'imageViewRightArrow'");
    target.layoutSavingMoney = (RelativeLayout) finder.findRequiredView(source, R.id.layoutSavingMoney, "field 'layoutSavingMoney'");
    target.attentionCircleLayout = (FrameLayout) finder.findRequiredView(source, R.id.layoutAttentionCircle, "field 'attentionCircleLayout'");
    target.textViewSavingMaoney = (TextView) finder.findRequiredView(source, R.id.textViewSavingMaoney, "field 'textViewSavingMaoney'");
    target.textViewSaveRouming = (TextView) finder.findRequiredView(source, R.id.textViewSaveRouming, "field 'textViewSaveRouming'");
    target.textViewSaveTraffic = (TextView) finder.findRequiredView(source, R.id.textViewSaveTraffic, "field 'textViewSaveTraffic'");
    target.layoutMainAutoconnect = (RelativeLayout) finder.findRequiredView(source, R.id.layoutMainAutoconnect, "field 'layoutMainAutoconnect'");
    target.buttonMainStartSavingMoney = (Button) finder.findRequiredView(source, R.id.buttonMainStartSavingMoney, "field 'buttonMainStartSavingMoney'");
    target.mainSearchTopPanel = (RelativeLayout) finder.findRequiredView(source, R.id.mainSearchTopPanel, "field 'mainSearchTopPanel'");
    target.imageViewPlase = (ImageView) finder.findRequiredView(source, R.id.mainSearchTopImageViewPlase, "field 'imageViewPlase'");
    target.textViewTopPlaseName = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewPlase, "field 'textViewTopPlaseName'");
    target.frameLayoutTopClose = (FrameLayout) finder.findRequiredView(source, R.id.mainSearchTopFrameLayoutClose, "field 'frameLayoutTopClose'");
    target.textViewTopSearchTime = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewTime, "field 'textViewTopSearchTime'");
    target.textViewTopSearchWeather1 = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewWeather, "field 'textViewTopSearchWeather1'");
    target.textViewTopSearchWeather2 = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewWeather2, "field 'textViewTopSearchWeather2'");
    target.textViewTopSearchCurrency1 = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewCurrency, "field 'textViewTopSearchCurrency1'");
    target.textViewTopSearchCurrency2 = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewCurrency2, "field 'textViewTopSearchCurrency2'");
    target.textViewTopSearchTime2 = (TextView) finder.findRequiredView(source, R.id.mainSearchTopTextViewTime2, "field 'textViewTopSearchTime2'");
    target.relativeLayoutSortPanel = (RelativeLayout) finder.findRequiredView(source, R.id.relativeLayoutSort, "field 'relativeLayoutSortPanel'");
    target.frameLayoutBgSort = (FrameLayout) finder.findRequiredView(source, R.id.frameLayoutSort, "field 'frameLayoutBgSort'");
    target.relativeLayoutSortDistance = (RelativeLayout) finder.findRequiredView(source, R.id.relativeLayoutSortDistance, "field 'relativeLayoutSortDistance'");
    target.relativeLayoutSortDate = (RelativeLayout) finder.findRequiredView(source, R.id.relativeLayoutSortDate, "field 'relativeLayoutSortDate'");
    target.relativeLayoutSortSpeed = (RelativeLayout) finder.findRequiredView(source, R.id.relativeLayoutSortSpeed, "field 'relativeLayoutSortSpeed'");
    target.imageViewCheckSortSpeed = (ImageView) finder.findRequiredView(source, R.id.imageViewCheckSortSpeed, "field 'imageViewCheckSortSpeed'");
    target.imageViewCheckSortDate = (ImageView) finder.findRequiredView(source, R.id.imageViewCheckSortDate, "field 'imageViewCheckSortDate'");
    target.imageViewCheckSortDistance = (ImageView) finder.findRequiredView(source, R.id.imageViewCheckSortDistance, "field 'imageViewCheckSortDistance'");
    target.textViewFilterSubtitleData = (TextView) finder.findRequiredView(source, R.id.textViewFilterSubtitleData, "field 'textViewFilterSubtitleData'");
    target.textViewFilterSubtitleSpeed = (TextView) finder.findRequiredView(source, R.id.textViewFilterSubtitleSpeed, "field 'textViewFilterSubtitleSpeed'");
    target.mainFragmentTvHotspotsAroundMe = (TextView) finder.findRequiredView(source, R.id.mainFragmentTvHotspotsAroundMe, "field 'mainFragmentTvHotspotsAroundMe'");
    // Reused holder for views that only need a listener and have no matching field on the
    // fragment.
    View view;
    // This view is looked up only to attach the listener, so the fragment never holds a reference
    // to it and reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvHintDragTheBar, "method 'onHiddenBottomBarClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          // Delegates to the fragment's @OnClick method, which collapses the bottom sheet.
          target.onHiddenBottomBarClick();
        }
      });
  }

  /**
   * Undoes inject field by field so the fragment no longer holds references to views of a layout
   * that has been torn down. The click listener set in inject stays on its view and is not removed
   * here.
   */
  public static void reset(io.wifimap.wifimap.ui.fragments.top.SearchFragment target) {
    target.mapFragmentContainer = null;
    target.rootView = null;
    target.bottomPanel = null;
    target.progressBar = null;
    target.zoomInText = null;
    target.myLocationButton = null;
    target.imageLayoutLeft = null;
    target.layoutStatistics = null;
    target.layoutEnable = null;
    target.layoutDisable = null;
    target.imageViewRightArrow = null;
    target.layoutSavingMoney = null;
    target.attentionCircleLayout = null;
    target.textViewSavingMaoney = null;
    target.textViewSaveRouming = null;
    target.textViewSaveTraffic = null;
    target.layoutMainAutoconnect = null;
    target.buttonMainStartSavingMoney = null;
    target.mainSearchTopPanel = null;
    target.imageViewPlase = null;
    target.textViewTopPlaseName = null;
    target.frameLayoutTopClose = null;
    target.textViewTopSearchTime = null;
    target.textViewTopSearchWeather1 = null;
    target.textViewTopSearchWeather2 = null;
    target.textViewTopSearchCurrency1 = null;
    target.textViewTopSearchCurrency2 = null;
    target.textViewTopSearchTime2 = null;
    target.relativeLayoutSortPanel = null;
    target.frameLayoutBgSort = null;
    target.relativeLayoutSortDistance = null;
    target.relativeLayoutSortDate = null;
    target.relativeLayoutSortSpeed = null;
    target.imageViewCheckSortSpeed = null;
    target.imageViewCheckSortDate = null;
    target.imageViewCheckSortDistance = null;
    target.textViewFilterSubtitleData = null;
    target.textViewFilterSubtitleSpeed = null;
    target.mainFragmentTvHotspotsAroundMe = null;
  }
}
