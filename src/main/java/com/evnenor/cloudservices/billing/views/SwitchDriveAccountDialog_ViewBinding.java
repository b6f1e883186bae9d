/*
 * Binds the account-switch dialog: its explanation text, plus two buttons that each notify the
 * presenter and then dismiss. The explanation, switch and cancel views are all required. unbind
 * clears the explanation field, detaches both listeners and throws on a second call.
 */
package com.evnenor.cloudservices.billing.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

public final class SwitchDriveAccountDialog_ViewBinding implements Unbinder {
    public SwitchDriveAccountDialog target;
    public View switchButtonView;
    public View cancelButtonView;

    public SwitchDriveAccountDialog_ViewBinding(SwitchDriveAccountDialog dialog, View view) {
        target = dialog;
        // The view is looked up as required and then cast to TextView, so a missing id or a view
        // of the wrong type fails here, during binding.
        dialog.explanation = Utils.castView(Utils.findRequiredView(view, R.id.explanation, "field 'explanation'"), R.id.explanation, "field 'explanation'", TextView.class);
        (switchButtonView = Utils.findRequiredView(view, R.id.switch_account_button, "method 'onSwitchClicked'")).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                SwitchDriveAccountDialog dialog1 = dialog; // use captured instance
                presenters.Presenter presenter = dialog1.presenter;
                if (presenter != null) {
                    // Switching is delegated to the presenter, and the dialog closes even when no
                    // presenter is set.
                    presenter.switchAccount();
                }
                dialog1.dismiss();
            }
        });
        (cancelButtonView = Utils.findRequiredView(view, R.id.cancel, "method 'onCancelClicked'")).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                SwitchDriveAccountDialog dialog1 = dialog; // use captured
                presenters.Presenter presenter = dialog1.presenter;
                if (presenter != null) {
                    // Cancel reports the refusal to the presenter, then closes the dialog the same
                    // way as the switch button does.
                    presenter.cancelSwitchAccount();
                }
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        SwitchDriveAccountDialog dialog = target;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so any later unbind call throws.
        target = null;
        dialog.explanation = null;
        switchButtonView.setOnClickListener(null);
        switchButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
