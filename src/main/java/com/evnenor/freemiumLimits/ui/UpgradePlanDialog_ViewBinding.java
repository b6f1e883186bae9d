/*
 * Binds the quit button, the pager and the indicator into UpgradePlanDialog, and it wires two
 * clicks. Quit only dismisses the dialog. Subscribe opens a purchase dialog in Buy mode with a
 * callback built around this dialog, then dismisses. unbind clears the fields and listeners once.
 */
package com.evnenor.freemiumLimits.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AnimatedPageIndicator;

import dialogs.PurchaseDialog;

import upgrade.UpgradePlanPurchaseCallback;

public class UpgradePlanDialog_ViewBinding implements Unbinder {
  public UpgradePlanDialog target;

  public View quitButtonView;

  public View subscribeButtonView;

  public UpgradePlanDialog_ViewBinding(final UpgradePlanDialog target, View source) {
    this.target = target;

    View view;
    // This view fills mQuitButton and also carries the dismiss listener.
    view = Utils.findRequiredView(source, R.id.quit, "field 'mQuitButton' and method 'onQuit'");
    target.mQuitButton = view;
    quitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dismiss();
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", AnimatedPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.subscribe_btn, "method 'onSubscribe'");
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The purchase dialog is shown through the upgrade dialog's fragment manager before
        // dismiss, so the manager is read while this dialog is still added.
        PurchaseDialog.showDialog(target.getFragmentManager(), new UpgradePlanPurchaseCallback(target), PurchaseDialog.Mode.Buy);
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradePlanDialog target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mQuitButton = null;
    target.mPager = null;
    target.mIndicator = null;

    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
  }
}
