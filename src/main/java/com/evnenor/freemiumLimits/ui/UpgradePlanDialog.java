/*
 * Shows a full-screen dialog of upgrade-plan pages in a swipeable pager with a page indicator.
 * showFromPage stores the page to open in the dialog's arguments. onCreateView fills an adapter
 * with a fixed list of six pages and connects the pager to the indicator. It then opens on the
 * stored page, or on Projects when no page was stored. The dimension and layout getters give the
 * base dialog its size and content.
 */
package com.evnenor.freemiumLimits.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AnimatedPageIndicator;

import config.AppFlags;

import dialogs.BaseDialog;

import upgrade.UpgradePlanPage;
import upgrade.UpgradePlanPagerAdapter;

import views.ViewLabelUtils;

public class UpgradePlanDialog extends BaseDialog {

  @BindView(R.id.indicator)
  public AnimatedPageIndicator mIndicator;

  @BindView(R.id.pager)
  public ViewPager mPager;

  @BindView(R.id.quit)
  public View mQuitButton;

  /**
   * Builds and shows the dialog. The start page goes into the arguments under "StartPage", which
   * Android restores when it recreates the fragment.
   */
  public static void showFromPage(FragmentManager fragmentManager, UpgradePlanPage page) {
    UpgradePlanDialog dialog = new UpgradePlanDialog();

    Bundle args = new Bundle();
    args.putSerializable("StartPage", page);
    dialog.setArguments(args);

    dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    dialog.show(fragmentManager, null);
  }

  @Override
  public int getDialogHeight() {
    return getResources().getDimensionPixelSize(R.dimen.upgrade_plan_dialog_height);
  }

  @Override
  public int getDialogWidth() {
    return getResources().getDimensionPixelSize(R.dimen.narrow_rounded_dialog_width);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.freemium_upgrade_plan_dialog_layout;
  }

  @Override
  public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
    // The base class inflates the layout from getLayoutResId, so views exist before binding.
    View view = super.onCreateView(aInflater, aContainer, aSavedInstanceState);

    ButterKnife.bind(this, view);

    setDialogFlag(true);

    UpgradePlanPagerAdapter adapter = new UpgradePlanPagerAdapter(getChildFragmentManager());
    // The order of these adds is the pager order, and it sets the positions that indexOf returns
    // below.
    adapter.pages.add(UpgradePlanPage.Projects);
    adapter.pages.add(UpgradePlanPage.Recording);
    adapter.pages.add(UpgradePlanPage.Slides);
    adapter.pages.add(UpgradePlanPage.CloudStorage);
    adapter.pages.add(UpgradePlanPage.ExportLocal);
    adapter.pages.add(UpgradePlanPage.GDriveSync);
    adapter.getCount();

    int pageCount = UpgradePlanPage.values().length;
    boolean flagEnabled = AppFlags.enabled;

    mPager.setAdapter(adapter);
    // The indicator gets one dot per adapter page.
    mIndicator.setItemCount(adapter.getCount());
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // post delays the indicator update to a later pass of the UI thread.
        mIndicator.post(() -> mIndicator.setActivePosition(position));
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
    });

    UpgradePlanPage startPage = UpgradePlanPage.Projects;

    Bundle args = getArguments();
    if (args != null && args.containsKey("StartPage")) {
      startPage = (UpgradePlanPage) args.getSerializable("StartPage");
    }

    // indexOf gives -1 for a page that is not in the list, and ViewPager clamps a negative item to
    // the first page.
    int position = adapter.pages.indexOf(startPage);
    mPager.setCurrentItem(position);

    // Gives the quit button its label from the close string.
    ViewLabelUtils.setLabel(mQuitButton, getString(R.string.general_message_close));
    return view;
  }
}
