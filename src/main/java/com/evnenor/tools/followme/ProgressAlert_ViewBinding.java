/*
 * Binds a progress alert's title, title background, button, two progress bars and content
 * container into the target, and routes button taps to the target's onButtonClick method. unbind
 * nulls those fields and removes the listener. The class is not final, so a subclass can bind
 * further views on the same source.
 */
package com.evnenor.tools.followme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

public class ProgressAlert_ViewBinding implements Unbinder {
  public ProgressAlert target;

  public View buttonView;

  public ProgressAlert_ViewBinding(final ProgressAlert target, View source) {
    this.target = target;

    View view;
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.alert_title, "field 'title'"), R.id.alert_title, "field 'title'", TextView.class);
    target.titleBackground = Utils.findRequiredView(source, R.id.alert_title_background, "field 'titleBackground'");
    // A subclass may look up the same alert_button and set its own listener, replacing this one,
    // since a view holds one click listener.
    view = Utils.findRequiredView(source, R.id.alert_button, "field 'button' and method 'onButtonClick$evneNor_productionRelease'");
    target.button = Utils.castView(view, R.id.alert_button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick$evneNor_productionRelease();
      }
    });
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.alert_progress, "field 'progress'"), R.id.alert_progress, "field 'progress'", ProgressBar.class);
    target.indeterminateProgress = Utils.castView(Utils.findRequiredView(source, R.id.indeterminate_progress, "field 'indeterminateProgress'"), R.id.indeterminate_progress, "field 'indeterminateProgress'", ProgressBar.class);
    target.alertContent = Utils.castView(Utils.findRequiredView(source, R.id.alert_content, "field 'alertContent'"), R.id.alert_content, "field 'alertContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ProgressAlert target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleBackground = null;
    target.button = null;
    target.progress = null;
    target.indeterminateProgress = null;
    target.alertContent = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
