/*
 * Extends the progress-alert binding for an unfollow alert. After the superclass binds the shared
 * fields and its default button handler, the same alert_button is looked up again and given a new
 * click listener, replacing the default. The new handler sends an unfollow only while the
 * presenter is not pending, and dismisses the alert in every case.
 */
package com.evnenor.tools.followme;

import android.view.View;

import com.evnenor.evnenor.R;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

public final class UnfollowRequestAlert_ViewBinding extends ProgressAlert_ViewBinding {
  public UnfollowRequestAlert unfollowAlert;

  public View unfollowButtonView;

  public UnfollowRequestAlert_ViewBinding(final UnfollowRequestAlert target, View source) {
    super(target, source);

    // Kept separately because the superclass's target field is typed as ProgressAlert.
    this.unfollowAlert = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alert_button, "method 'onButtonClick$evneNor_productionRelease'");
    unfollowButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        if (!target.presenter.isPending()) {
          target.presenter.unfollowHandler.sendUnfollow();
        }

        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears this class's own fields, then defers to the superclass, which clears the
    // shared fields and removes the same button's listener again.
    if (unfollowAlert == null) throw new IllegalStateException("Bindings already cleared.");

    unfollowAlert = null;

    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;

    super.unbind();

  }
}
