/*
 * Binds the text tool toolbar's views to a fragment, routes their clicks to the fragment's handler
 * methods, and undoes all of it in unbind. Three clickable views (font, font size, color picker)
 * and the toolbar container are required and throw during construction when absent. The rest are
 * looked up with findViewById and skipped when the layout lacks them. Each clickable view is kept
 * in its own field so unbind can remove its listener, and unbind null-checks exactly the optional
 * ones. Subclasses such as the sticky note binding call this constructor first and unbind last.
 */
package com.evnenor.tools.texttool.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import p9.ColorPickerView;
import w2.DebouncingClickListener;
import butterknife.internal.Utils;

public class TextToolToolbarFragment_ViewBinding implements Unbinder {
  public TextToolToolbarFragment target;

  /**
   * Each field below holds a view that got a click listener, or stays null when an optional view
   * was absent; unbind reads them to detach the listeners.
   */
  public View fontButtonView;
  public View borderButtonView;
  public View fontSizeButtonView;
  public View boldButtonView;
  public View italicButtonView;
  public View strikeButtonView;
  public View underlineButtonView;
  public View subscriptButtonView;
  public View superscriptButtonView;
  public View colorPickerButtonView;
  public View moreButtonView;
  public View incrementSizeButtonView;
  public View decrementSizeButtonView;
  public View alignLeftButtonView;
  public View alignCenterButtonView;
  public View alignRightButtonView;
  public View justifyButtonView;
  public View alignmentsButtonView;


  /**
   * Views are bound one id after another, so a required lookup that throws leaves the fields
   * assigned before it already set on target.
   */
  public TextToolToolbarFragment_ViewBinding(final TextToolToolbarFragment target, View source) {
    this.target = target;

    // Required: findRequiredView throws, with this description in its message, when the id is
    // absent, so the field and the listener can rely on a non-null view.
    View view = Utils.findRequiredView(source, R.id.text_tool_toolbar_font, "field 'mFontsView' and method 'onFontClicked'");
    target.mFontsView = Utils.castView(view, R.id.text_tool_toolbar_font, "field 'mFontsView'", TextView.class);
    this.fontButtonView = view;
    // Handlers run on the fragment through the captured final target; every listener in this
    // constructor follows this pattern.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFontClicked(clickedView);
      }
    });

    // Optional: findViewById returns null when the layout has no border button, so the listener
    // and the stored view are set only inside the null check below.
    view = source.findViewById(R.id.text_tool_toolbar_border);
    target.mBorderView = Utils.castView(view, R.id.text_tool_toolbar_border, "field 'mBorderView'", TextView.class);
    if (view != null) {
      this.borderButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBorderClicked(clickedView);
        }
      });
    }
    // Font size is required like the font button, so its field needs no null check in unbind.
    view = Utils.findRequiredView(source, R.id.text_tool_toolbar_font_size, "field 'mSizeView' and method 'onFontsSizeClicked'");
    target.mSizeView = Utils.castView(view, R.id.text_tool_toolbar_font_size, "field 'mSizeView'", TextView.class);
    this.fontSizeButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFontsSizeClicked(clickedView);
      }
    });

    // Bold through superscript repeat the border pattern: each is optional, stored on a target
    // field and given a listener only when present.
    view = source.findViewById(R.id.text_tool_toolbar_bold);
    target.mBoldView = Utils.castView(view, R.id.text_tool_toolbar_bold, "field 'mBoldView'", TextView.class);
    if (view != null) {
      this.boldButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onBoldClicked(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_italic);
    target.mItalicView = Utils.castView(view, R.id.text_tool_toolbar_italic, "field 'mItalicView'", TextView.class);
    if (view != null) {
      this.italicButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onItalicClicked(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_strike);
    target.mStrikeView = Utils.castView(view, R.id.text_tool_toolbar_strike, "field 'mStrikeView'", TextView.class);
    if (view != null) {
      this.strikeButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onStrikeClicked(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_underline);
    target.mUnderlineView = Utils.castView(view, R.id.text_tool_toolbar_underline, "field 'mUnderlineView'", TextView.class);
    if (view != null) {
      this.underlineButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onUnderlineClicked(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_subscript);
    target.mSubscriptView = Utils.castView(view, R.id.text_tool_toolbar_subscript, "field 'mSubscriptView'", TextView.class);
    if (view != null) {
      this.subscriptButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onSubscriptClicked(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_superscript);
    target.mSuperscriptView = Utils.castView(view, R.id.text_tool_toolbar_superscript, "field 'mSuperscriptView'", TextView.class);
    if (view != null) {
      this.superscriptButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onSuperscriptClicked(clickedView);
        }
      });
    }
    // The color picker is required and cast to ColorPickerView rather than TextView, so a layout
    // that gives this id to another view type throws here.
    view = Utils.findRequiredView(source, R.id.text_tool_toolbar_color_picker, "field 'mColorPickerView' and method 'onColorPickerClicked'");
    target.mColorPickerView = Utils.castView(view, R.id.text_tool_toolbar_color_picker, "field 'mColorPickerView'", ColorPickerView.class);
    this.colorPickerButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onColorPickerClicked(clickedView);
      }
    });

    // The toolbar container is required but gets no listener, so unbind only nulls the target
    // field.
    target.mToolbar = Utils.findRequiredView(source, R.id.text_tool_toolbar, "field 'mToolbar'");

    // The more button is stored on target as a plain View with no cast, so any view type is
    // accepted.
    view = source.findViewById(R.id.text_tool_toolbar_more);
    target.mMoreOptionsView = view;
    if (view != null) {
      moreButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onMoreClicked(clickedView);
        }
      });
    }
    // From here on, the optional views get only a listener. Nothing is stored on target, so unbind
    // clears only this binding's field for them.
    view = source.findViewById(R.id.text_tool_toolbar_border_increment_size);
    if (view != null) {
      incrementSizeButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onIncrementFontSize(clickedView);
        }
      });
    }
    // Decrement mirrors increment; both are bound only in layouts that define these ids.
    view = source.findViewById(R.id.text_tool_toolbar_border_decrement_size);
    if (view != null) {
      decrementSizeButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onDecrementFontSize(clickedView);
        }
      });
    }
    // The four alignment buttons and the alignments button below follow the same optional,
    // listener-only pattern.
    view = source.findViewById(R.id.text_tool_toolbar_align_left);
    if (view != null) {
      alignLeftButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onAlignLeft(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_align_center);
    if (view != null) {
      alignCenterButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onAlignCenter(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_align_right);
    if (view != null) {
      alignRightButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onAlignRight(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_justified);
    if (view != null) {
      justifyButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onJustify(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.text_tool_toolbar_alignments);
    if (view != null) {
      alignmentsButtonView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onAlignmentsClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    TextToolToolbarFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and the exception stops it
    // from running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled before the fields, so a failure partway still leaves the binding marked as cleared.
    this.target = null;

    // Every target field set in the constructor is cleared, including optional ones that may
    // already be null.
    target.mFontsView = null;
    target.mBorderView = null;
    target.mSizeView = null;
    target.mBoldView = null;
    target.mItalicView = null;
    target.mStrikeView = null;
    target.mUnderlineView = null;
    target.mSubscriptView = null;
    target.mSuperscriptView = null;
    target.mColorPickerView = null;
    target.mToolbar = null;
    // mMoreOptionsView may already be null when the layout had no more button.
    target.mMoreOptionsView = null;

    // Required views need no null check because the constructor would have thrown rather than
    // leave them unset. Clearing the listener drops the anonymous class's reference to the
    // fragment.
    fontButtonView.setOnClickListener(null);
    this.fontButtonView = null;

    // Optional views are checked because their fields stay null when the layout lacked them; the
    // same guard repeats for every optional button below.
    if (borderButtonView != null) {
      borderButtonView.setOnClickListener(null);
      borderButtonView = null;
    }

    fontSizeButtonView.setOnClickListener(null);
    this.fontSizeButtonView = null;

    if (boldButtonView != null) {
      boldButtonView.setOnClickListener(null);
      boldButtonView = null;
    }
    if (italicButtonView != null) {
      italicButtonView.setOnClickListener(null);
      italicButtonView = null;
    }
    if (strikeButtonView != null) {
      strikeButtonView.setOnClickListener(null);
      strikeButtonView = null;
    }
    if (underlineButtonView != null) {
      underlineButtonView.setOnClickListener(null);
      underlineButtonView = null;
    }
    if (subscriptButtonView != null) {
      subscriptButtonView.setOnClickListener(null);
      subscriptButtonView = null;
    }
    if (superscriptButtonView != null) {
      superscriptButtonView.setOnClickListener(null);
      superscriptButtonView = null;
    }

    // The color picker, the third required view, is cleared without a guard.
    colorPickerButtonView.setOnClickListener(null);
    this.colorPickerButtonView = null;

    if (moreButtonView != null) {
      moreButtonView.setOnClickListener(null);
      moreButtonView = null;
    }
    // These buttons have no target field, so detaching the listener and clearing this binding's
    // field is all the cleanup they need.
    if (incrementSizeButtonView != null) {
      incrementSizeButtonView.setOnClickListener(null);
      this.incrementSizeButtonView = null;
    }
    if (decrementSizeButtonView != null) {
      decrementSizeButtonView.setOnClickListener(null);
      this.decrementSizeButtonView = null;
    }
    if (alignLeftButtonView != null) {
      alignLeftButtonView.setOnClickListener(null);
      this.alignLeftButtonView = null;
    }
    if (alignCenterButtonView != null) {
      alignCenterButtonView.setOnClickListener(null);
      this.alignCenterButtonView = null;
    }
    if (alignRightButtonView != null) {
      alignRightButtonView.setOnClickListener(null);
      this.alignRightButtonView = null;
    }
    if (justifyButtonView != null) {
      justifyButtonView.setOnClickListener(null);
      this.justifyButtonView = null;
    }
    if (alignmentsButtonView != null) {
      alignmentsButtonView.setOnClickListener(null);
      this.alignmentsButtonView = null;
    }
  }
}
