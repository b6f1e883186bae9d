/*
 * Extends the toolbar binding with two required buttons, change_background and copy. Each is
 * stored on the fragment as an ImageView, and its click is wired to a handler method. super binds
 * all inherited toolbar views first, and unbind undoes this class's own work before handing off to
 * the parent.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;
import android.widget.ImageView;

import com.evnenor.evnenor.R;

import w2.DebouncingClickListener;
import butterknife.internal.Utils;

public final class TextToolStickyNoteToolbarFragment_ViewBinding extends TextToolToolbarFragment_ViewBinding {

  /**
   * Shadows the parent's target field with the narrower type; the parent keeps its own reference,
   * which super.unbind clears.
   */
  public TextToolStickyNoteToolbarFragment target;

  public View changeBackgroundView;
  public View copyView;

  public TextToolStickyNoteToolbarFragment_ViewBinding(final TextToolStickyNoteToolbarFragment target, View source) {
    super(target, source);

    this.target = target;

    View change_backgroundView = Utils.findRequiredView(source, R.id.change_background, "method 'onChangeBackground'");
    target.chooseBackgroundButton = Utils.castView(change_backgroundView, R.id.change_background, "field 'chooseBackgroundButton'", ImageView.class);
    this.changeBackgroundView = change_backgroundView;
    // The anonymous listener captures target, which is why the parameter is final. unbind detaches
    // the listener so the view stops calling into the fragment.
    change_backgroundView.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangeBackground(clickedView);
      }
    });
    View copyView = Utils.findRequiredView(source, R.id.copy, "method 'onCopy'");
    target.copyButton = Utils.castView(copyView, R.id.copy, "field 'copyButton'", ImageView.class);
    this.copyView = copyView;
    copyView.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCopy(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TextToolStickyNoteToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.chooseBackgroundButton = null;
    target.copyButton = null;

    changeBackgroundView.setOnClickListener(null);
    this.changeBackgroundView = null;
    copyView.setOnClickListener(null);
    this.copyView = null;

    super.unbind();
  }
}
