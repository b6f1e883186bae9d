/*
 * Binds views from a source hierarchy into a ValuePropositionDialog's fields, and unbind undoes
 * that. The constructor looks each view up by id and casts it where the field has a specific type.
 * Six clickable views get a DebouncingOnClickListener that calls the matching dialog method. Those
 * six views are kept in view through view6 so unbind can detach their listeners. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.evnenor.valueproposition;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;

public final class ValuePropositionDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public ValuePropositionDialog target;

  /**
   * view through view6 hold, in order, try_it_now, sign_in_or_create_account, join_project,
   * arrow_right, arrow_left and debug_go_to_settings.
   */
  public View view;

  public View view2;

  public View view3;

  public View view4;

  public View view5;

  public View view6;

  public ValuePropositionDialog_ViewBinding(final ValuePropositionDialog target, View source) {
    this.target = target;

    // This local shadows the field view, so the first click view is stored through this.view; the
    // later assignments to view2 through view6 reach the fields directly.
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not a
    // ConstraintLayout; the quoted text names the field in either error.
    target.mainLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.value_proposition_container, "field 'mainLayout'"), R.id.value_proposition_container, "field 'mainLayout'", ConstraintLayout.class);
    target.pager = Utils.castView(
        Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.try_it_now, "field 'tryItNow' and method 'onTryItNow$evneNor_productionRelease'");
    target.tryItNow = view;
    this.view = view;
    // The listener filters rapid repeated clicks and calls the captured final target parameter,
    // not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTryItNow$evneNor_productionRelease();
      }
    });
    target.tryItNowContainer = Utils.castView(
        Utils.findRequiredView(source, R.id.try_it_now_container, "field 'tryItNowContainer'"), R.id.try_it_now_container, "field 'tryItNowContainer'", FrameLayout.class);
    // Bound as a plain View with no cast and no listener.
    target.signInAndCreateAccountContainer = Utils.findRequiredView(source, R.id.sign_in_and_create_account_container, "field 'signInAndCreateAccountContainer'");
    view = Utils.findRequiredView(source, R.id.sign_in_or_create_account, "field 'signInAndCreateAccount' and method 'onLogin$evneNor_productionRelease'");
    target.signInAndCreateAccount = view;
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLogin$evneNor_productionRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_project, "field 'joinProject' and method 'onJoin$evneNor_productionRelease'");
    target.joinProject = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onJoin$evneNor_productionRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_right, "field 'arrowRight' and method 'onArrowRight$evneNor_productionRelease'");
    target.arrowRight = view;
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArrowRight$evneNor_productionRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft' and method 'onArrowLeft$evneNor_productionRelease'");
    target.arrowLeft = view;
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArrowLeft$evneNor_productionRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_go_to_settings, "field 'debugButton' and method 'onGoToSettings$evneNor_productionRelease'");
    target.debugButton = view;
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGoToSettings$evneNor_productionRelease();
      }
    });
    // These last two views take no listener, so unbind only nulls their fields.
    target.helperView = Utils.findRequiredView(source, R.id.helper_view, "field 'helperView'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    ValuePropositionDialog target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.pager = null;
    target.tryItNow = null;
    target.tryItNowContainer = null;
    target.signInAndCreateAccountContainer = null;
    target.signInAndCreateAccount = null;
    target.joinProject = null;
    target.arrowRight = null;
    target.arrowLeft = null;
    target.debugButton = null;
    target.helperView = null;
    target.progress = null;

    // Detaching each listener drops the views' references to the dialog before the fields are
    // nulled.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
