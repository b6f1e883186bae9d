/*
 * Shows the preferences screen as a row of five category tabs above a scrollable container. A tap
 * on a tab builds a new page for that category, hands it preferencesHost and puts it into the
 * container in place of the old page. selectTab then slides an indicator view to the tab and swaps
 * colours and auto-size ranges between the old tab and the new one. onCreateView sets up rootView,
 * which selectTab needs, and clicks the General tab in code so a page shows from the start. After
 * a configuration change the text sizes are applied again. Once a layout changes the separator's
 * width, the indicator is placed again.
 */
package com.evnenor.core.fragments.AppPreferences;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnenor.evnenor.R;

import dialogs.PreferencesHost;

import preferences.AppPrefsAccountsFragment;
import preferences.AppPrefsCategoryFragment;
import preferences.AppPrefsEditingFragment;
import preferences.AppPrefsGeneralFragment;
import preferences.AppPrefsRecordFragment;

import utils.ScrollViewUtils;

public class AppPrefsFragment extends Fragment implements View.OnClickListener {

  /**
   * Last measured width of the separator view. onConfigurationChanged compares the width against
   * it to tell when layout has really changed.
   */
  public int separatorWidth;

  /**
   * The tab that is highlighted now. It is null until the first selectTab call, which therefore
   * skips resetting an old tab.
   */
  public TextView selectedTab;

  public float selectedTabTextSize;

  public float tabTextSize;

  public View rootView;

  @BindView(R.id.pref_general_button)
  public TextView mCategoryGeneralButton;

  @BindView(R.id.pref_editing_button)
  public TextView mCategoryEditingButton;

  @BindView(R.id.pref_export_button)
  public TextView mCategoryExportButton;

  @BindView(R.id.pref_record_button)
  public TextView mCategoryRecordButton;

  @BindView(R.id.pref_accounts_button)
  public TextView mCategoryAccountsButton;

  /**
   * Handed to each category page that onClick creates.
   */
  public PreferencesHost preferencesHost;

  /**
   * Turns on uniform auto-sizing for the view, between the minimum size and the unselected tab
   * size, in steps of granularity pixels. The upper bound is also stored in tabTextSize.
   * getDimensionPixelSize returns whole pixels, so the int casts lose nothing.
   */
  public final void applyTabTextSize(TextView view) {
    tabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_size);
    float min = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_min_size);
    float granularity = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_granularity);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, (int) min, (int) tabTextSize, (int) granularity, TypedValue.COMPLEX_UNIT_PX);
  }

  /**
   * Same as applyTabTextSize, except the upper bound is the larger selected size, which is stored
   * in selectedTabTextSize.
   */
  public final void applySelectedTabTextSize(TextView view) {
    selectedTabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_selected_size);
    float min = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_min_size);
    float granularity = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_granularity);
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, (int) min, (int) selectedTabTextSize, (int) granularity, TypedValue.COMPLEX_UNIT_PX);
  }

  @OnClick
  @Override
  public void onClick(View view) {
    AppPrefsCategoryFragment appPrefsFragment;
    switch (view.getId()) {
      case R.id.pref_general_button:
        appPrefsFragment = new AppPrefsGeneralFragment();
        break;
      case R.id.pref_editing_button:
        appPrefsFragment = new AppPrefsEditingFragment();
        break;
      case R.id.pref_export_button:
        appPrefsFragment = new AppPrefsExportFragment();
        break;
      case R.id.pref_record_button:
        appPrefsFragment = new AppPrefsRecordFragment();
        break;
      case R.id.pref_accounts_button:
        appPrefsFragment = new AppPrefsAccountsFragment();
        break;
      // Ids other than the five tabs return early, so neither the page nor the tab changes.
      default:
        return;
    }
    // The host is set on the new page before the transaction is committed.
    appPrefsFragment.preferencesHost = preferencesHost;
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // replace removes whatever page the container holds, so at most one category page is attached
    // there.
    transaction.replace(R.id.preference_category_layout, appPrefsFragment);
    transaction.commit();

    // The cast holds because only the five tab TextViews get past the switch.
    selectTab((TextView) view);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Pushes the new configuration into the resources, so the dimension lookups below return
    // values for it.
    getResources().updateConfiguration(newConfig, null);

    selectedTabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_selected_size);
    tabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_size);

    // All five tabs get the unselected range first, selected tab included. The selected tab is
    // then given the larger range afterwards, which overrides it.
    applyTabTextSize(mCategoryGeneralButton);
    applyTabTextSize(mCategoryEditingButton);
    applyTabTextSize(mCategoryExportButton);
    applyTabTextSize(mCategoryRecordButton);
    applyTabTextSize(mCategoryAccountsButton);

    applySelectedTabTextSize(selectedTab);

    // Tab positions are only valid after relayout. This listener ignores layout passes that leave
    // the separator width unchanged. On the first pass where the width differs, it removes itself,
    // records the new width and reruns selectTab so the indicator lines up with the moved tab.
    rootView.findViewById(R.id.category_separator).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (separatorWidth != rootView.findViewById(R.id.category_separator).getWidth()) {
          rootView.findViewById(R.id.category_separator).getViewTreeObserver().removeOnGlobalLayoutListener(this);

          separatorWidth = rootView.findViewById(R.id.category_separator).getWidth();
          selectTab(selectedTab);
        }
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.app_preferences_fragment, container, false);
    ButterKnife.bind(this, rootView);
    // The id passed here is also the container that onClick replaces into, so category pages sit
    // inside this ScrollView.
    ScrollViewUtils.setupScrollView((ScrollView) rootView.findViewById(R.id.preference_category_layout));

    selectedTabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_selected_size);
    tabTextSize = getResources().getDimensionPixelSize(R.dimen.apppreferences_tab_text_size);

    // post delays reading the width until after the view has had a chance to be laid out. Reading
    // it now would give 0.
    rootView.post(() -> separatorWidth = rootView.findViewById(R.id.category_separator).getWidth());

    // Goes through the bound click listener just as a user tap would, so the General page and tab
    // are set before the view is returned.
    mCategoryGeneralButton.performClick();
    return rootView;
  }

  public final void selectTab(TextView view) {
    int selectedColor = ContextCompat.getColor(requireContext(), R.color.home_app_preferences_tab_text_selected);
    int inactiveColor = ContextCompat.getColor(requireContext(), R.color.home_app_preferences_tab_text_inactive);

    View indicator = rootView.findViewById(R.id.category_indicator);
    // translationX is absolute, not additive. For example, a tab at left 240 and the indicator at
    // left 0 give 240, which slides the indicator under that tab. Running this again after
    // relayout therefore fixes the position rather than adding to it.
    int delta = view.getLeft() - indicator.getLeft();
    indicator.animate().translationX(delta).withLayer();

    // Puts the previous tab back to the inactive colour and the smaller size range.
    if (selectedTab != null) {
      selectedTab.setTextColor(inactiveColor);
      applyTabTextSize(selectedTab);
    }

    view.setTextColor(selectedColor);
    applySelectedTabTextSize(view);

    selectedTab = view;
  }
}
