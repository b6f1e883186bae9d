/*
 * Binds a HomePageJoinDialog: the code EditText and its TextInputLayout become dialog fields,
 * every edit of the code field calls onCODEChanged, and two buttons call the close and QR-scan
 * handlers. The text watcher is kept in a field because removing it later needs the same instance.
 * unbind detaches the watcher and both click listeners and may run only once.
 */
package com.evnenor.gui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.DebouncingClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.google.android.material.textfield.TextInputLayout;

public class HomePageJoinDialog_ViewBinding implements Unbinder {
  public HomePageJoinDialog target;

  public View codeInputView;

  /**
   * Held so that unbind can pass this exact instance to removeTextChangedListener; a new watcher
   * would not match the registered one.
   */
  public TextWatcher codeInputWatcher;

  public View joinBackView;

  public View scanQrCodeView;

  public HomePageJoinDialog_ViewBinding(final HomePageJoinDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_code_field, "field 'mCodeInput' and method 'onCODEChanged'");
    target.mCodeInput = Utils.castView(view, R.id.fragment_code_field, "field 'mCodeInput'", EditText.class);
    codeInputView = view;
    // Only afterTextChanged does any work, so the handler runs once per edit after the text is
    // updated; the other two callbacks are left empty.
    codeInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onCODEChanged();
      }
    };
    ((TextView) view).addTextChangedListener(codeInputWatcher);
    // The layout uses two ids here: fragment_code_field for the EditText and code_fragment_input
    // for its TextInputLayout.
    target.mCodeField = Utils.castView(Utils.findRequiredView(source, R.id.code_fragment_input, "field 'mCodeField'"), R.id.code_fragment_input, "field 'mCodeField'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.join_back, "method 'onCrossButtonClick'");
    joinBackView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCrossButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "method 'onScanQrCode'");
    scanQrCodeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScanQrCode();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeInput = null;
    target.mCodeField = null;

    ((TextView) codeInputView).removeTextChangedListener(codeInputWatcher);
    // The watcher is removed from the view before either reference is dropped.
    codeInputWatcher = null;
    codeInputView = null;
    joinBackView.setOnClickListener(null);
    joinBackView = null;
    scanQrCodeView.setOnClickListener(null);
    scanQrCodeView = null;
  }
}
