/*
 * Wraps a collaboration toolbar view. The constructor binds the child views through ButterKnife,
 * gives the users list a UsersAdapter and wires two buttons. The show/hide button flips its own
 * selected state and toggles the users list, the settings button and the code label between
 * visible and invisible. The settings button forwards clicks to an optional listener, and
 * setCodeText shows the code label only for non-empty text.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import collaboration.UsersAdapter;

import toolbars.BaseToolbarController;

public class CollaborationBarController extends BaseToolbarController {

    public final View rootView;

    public ImageView mShowHideButton;
    public View mSettingsButton;

    public RecyclerView mUsersRecyclerView;
    public TextView mCodeTextView;

    public OnSettingsClickListener settingsListener;

    public CollaborationBarController(View rootView) {

        this.rootView = rootView;
        // Fills the four view fields from rootView; it must run before the setup below, which
        // dereferences those fields.
        ButterKnife.bind(this, rootView);
        mUsersRecyclerView.setAdapter(new UsersAdapter());

        mShowHideButton.setOnClickListener(v -> {
            // The selected state lets the button's drawable reflect whether the row is collapsed;
            // it flips on every click, independent of the views' states.
            v.setSelected(!v.isSelected());
            toggleVisibility(mUsersRecyclerView);
            toggleVisibility(mSettingsButton);
            // A code label that setCodeText set to GONE stays GONE here, so an empty code stays
            // hidden across toggles.
            toggleVisibility(mCodeTextView);
        });

        mSettingsButton.setOnClickListener(v -> {
            // The listener is optional; a click before it is assigned does nothing.
            if (settingsListener != null) {
                settingsListener.onSettingsClick();
            }
        });
    }

    public void setCodeText(String text) {
        // TextUtils.isEmpty treats null and "" alike, so either one clears and hides the label.
        if (!TextUtils.isEmpty(text)) {
            mCodeTextView.setText(text);
            mCodeTextView.setVisibility(View.VISIBLE);
        } else {
            mCodeTextView.setText("");
            mCodeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getToolbarView() {
        return rootView;
    }

    // Swaps VISIBLE and INVISIBLE; a GONE view is left as it is.
    public final void toggleVisibility(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
        else if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSettingsClickListener {
        void onSettingsClick();
    }
}
