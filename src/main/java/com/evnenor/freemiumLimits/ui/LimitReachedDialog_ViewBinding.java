/*
 * Wires a LimitReachedDialog to its layout. The constructor looks up each required view, casts it
 * into the dialog's fields and attaches debounced click handlers to the upgrade and quit views,
 * keeping both views so unbind can detach those handlers. An upgrade click builds an action
 * request from the dialog's arguments, reports it to every tracker in TipEntry.listeners, opens
 * the upgrade dialog, then dismisses. unbind nulls the fields and listeners and throws if called
 * twice.
 */
package com.evnenor.freemiumLimits.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.gui.views.TintableTextView;

import tips.TipEntry;
import tips.TipTracker;

import com.evnenor.freemiumLimits.limits.LimitType;

import dialogs.DialogHelper;

import actions.ActionRequest;

public class LimitReachedDialog_ViewBinding implements Unbinder {
  public LimitReachedDialog target;

  public View viewUpgradeButton;

  public View viewQuit;

  public LimitReachedDialog_ViewBinding(final LimitReachedDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and castView throws if the view is not of the given
    // class, so a layout mismatch fails here at bind time rather than later.
    target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle1 = Utils.castView(Utils.findRequiredView(source, com.evnenor.evnenor.R.id.subtitle1, "field 'mSubtitle1'"), com.evnenor.evnenor.R.id.subtitle1, "field 'mSubtitle1'", TextView.class);
    target.mSubtitle2 = Utils.castView(Utils.findRequiredView(source, com.evnenor.evnenor.R.id.subtitle2, "field 'mSubtitle2'"), com.evnenor.evnenor.R.id.subtitle2, "field 'mSubtitle2'", TextView.class);
    target.mOr = Utils.castView(Utils.findRequiredView(source, com.evnenor.evnenor.R.id.or, "field 'mOr'"), com.evnenor.evnenor.R.id.or, "field 'mOr'", TextView.class);
    target.mImage = Utils.castView(Utils.findRequiredView(source, com.radaee.viewlib.R.id.image, "field 'mImage'"), com.radaee.viewlib.R.id.image, "field 'mImage'", ImageView.class);
    // This view is both stored in the dialog's field and given a click handler, so it is also kept
    // in viewUpgradeButton for unbind.
    view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.upgrade_btn, "field 'mUpgradeButton' and method 'onUpgradeClick'");
    target.mUpgradeButton = Utils.castView(view, com.evnenor.evnenor.R.id.upgrade_btn, "field 'mUpgradeButton'", TintableTextView.class);
    viewUpgradeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        LimitReachedDialog dialog = target;
        // Trackers are notified before the upgrade dialog opens, and dismiss runs last, after the
        // fragment manager has been read from the dialog.
        ActionRequest action = dialog.createActionRequest(dialog.getArguments());
        // Notify every registered listener about the upgrade action
        for (TipTracker tracker : TipEntry.listeners) {
          tracker.onAction(action);
        }
        // The limit type passed is always SlidesCount, whatever the dialog's arguments hold.
        DialogHelper.showUpgradeDialog(dialog.getFragmentManager(), LimitType.SlidesCount);
        dialog.dismiss();
      }
    });
    // This button only fills a field; no click handler is attached to it here.
    target.mContactAdministratorButton = Utils.castView(Utils.findRequiredView(source, com.evnenor.evnenor.R.id.contact_administrator, "field 'mContactAdministratorButton'"), com.evnenor.evnenor.R.id.contact_administrator, "field 'mContactAdministratorButton'", TextView.class);
    view = Utils.findRequiredView(source, com.evnenor.evnenor.R.id.quit, "method 'onQuit'");
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the dialog's fields be cleared after this.target is set to null.
    LimitReachedDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle1 = null;
    target.mSubtitle2 = null;
    target.mOr = null;
    target.mImage = null;
    target.mUpgradeButton = null;
    target.mContactAdministratorButton = null;

    viewUpgradeButton.setOnClickListener(null);
    viewUpgradeButton = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
  }
}
