/*
 * Full-screen dialog that offers two actions on the presentation open in the player, plus cancel.
 * Its wording and icons depend on one flag, which must be set before the view is created.
 * showEditDialog sets the flag and the listener and then shows the fragment. onCreateView picks
 * the labels and icons from that flag. onClick dismisses the dialog and forwards the chosen action
 * to the listener. The nested layout switches its rows between horizontal and vertical depending
 * on screen height.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.core.AppContext;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewHelper;
import com.evnenor.portal.DiscoverPlayer;

public final class DiscoverPlayerEditDialog extends DialogFragment implements View.OnClickListener
{
	/**
	 * Chooses the "own project" variant, with link and duplicate actions, over the default add and
	 * download actions. It is read only in onCreateView.
	 */
	private boolean ownProject = false;
	private DiscoverPlayerListener listener;

    /**
     * The listener and flag are stored in plain fields rather than in fragment arguments, so they
     * must be set before show() triggers view creation.
     */
    public static void showEditDialog(FragmentManager manager, boolean canEditInPlayer, DiscoverPlayerListener listener)
    {
        DiscoverPlayerEditDialog newFragment = new DiscoverPlayerEditDialog();
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        newFragment.setListener(listener);
        newFragment.setOwnProject(canEditInPlayer);
        newFragment.show(manager, null);
    }

    private void setOwnProject(boolean flag) {
        ownProject = flag;
    }

    private void setListener(DiscoverPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.discover_player_edit_dialog, container);

        // These defaults describe the non-owner variant; the owner branch below overwrites all
        // four.
        int possibleActionsStringRes = R.string.add_to_my_discover;
        int leftButtonIconRes = R.drawable.button_add_to_my_discover;

        int rightButtonIconRes = R.drawable.download;
        int downloadStringRes = R.string.download_to_local;

        TextView possibleActions = (TextView)view.findViewById(R.id.possible_actions);

        if(ownProject) {
            possibleActionsStringRes = R.string.create_link_to_project;
            leftButtonIconRes = R.drawable.button_link_to_my_discover;

            rightButtonIconRes = R.drawable.duplicate_to_local;
            downloadStringRes = R.string.duplicate_to_local;

            // For the owner variant the edit icon and the explanatory text are hidden entirely.
            view.findViewById(R.id.edit_icon).setVisibility(View.GONE);
            possibleActions.setVisibility(View.GONE);
        }
        else {

            // When no player instance exists, the text keeps whatever the layout defines.
            DiscoverPlayer instance = DiscoverPlayer.getInstance();
            if(instance != null) {
                // The owner's name fills the format placeholder in the localized string.
                String enabledEditingOnProject = String.format(getResources().getString(R.string.enabled_editing_on_project), instance.getPresentationOwnerName());
                possibleActions.setText(enabledEditingOnProject);
            }

        }

        ((Button) view.findViewById(R.id.download)).setText(downloadStringRes);
        ((Button) view.findViewById(R.id.add_to_my_discover)).setText(possibleActionsStringRes);

        ((ImageView) view.findViewById(R.id.add_to_my_discover_icon)).setImageResource(leftButtonIconRes);
        ((ImageView) view.findViewById(R.id.download_icon)).setImageResource(rightButtonIconRes);

        view.findViewById(R.id.download).setOnClickListener(this);
        view.findViewById(R.id.add_to_my_discover).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);

        // The background animates from fully transparent toward the window configuration's color;
        // 100 is passed through to ViewHelper unchanged.
        final int startColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ViewHelper.setBackgroundWithAnimation(AppContext.getInstance().getWindowConfig(), view, startColor, 100);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        // Each action button dismisses first and only then notifies the listener, and a null
        // listener just closes the dialog. Any other view id falls through and is ignored.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.download:
                dismiss();
                if(listener != null) {
                    listener.onDownloadClicked();
                }
                break;
            case R.id.add_to_my_discover:
                dismiss();
                if(listener != null) {
                    listener.onAddToMyDiscoverClicked();
                }
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is adjusted so that only the fragment's own view is visible: no title
        // bar and a transparent window background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The dialog starts non-focusable and without the status bar; onResume restores
        // focusability in multi-window mode.
        AndroidUtility.setDialogNotFocusable(dialog);
        AndroidUtility.hideStatusBar(dialog.getWindow());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In multi-window mode the not-focusable flag set in onCreateDialog is cleared again, so
        // the dialog window can take focus.
        if (AndroidUtility.isMultiWindowMode()) {
            Dialog dialog = getDialog();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * The layout re-orients its two inner rows after each layout pass, using the current
     * configuration's screen height.
     */
    public static class DiscoverPlayerEditLayout extends LinearLayout {
        public DiscoverPlayerEditLayout(Context context) {
            super(context);
        }

        public DiscoverPlayerEditLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DiscoverPlayerEditLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            LinearLayout possibleActionsLayout = (LinearLayout) findViewById(R.id.possible_actions_layout);
            LinearLayout buttonsLayout = (LinearLayout) findViewById(R.id.buttons_layout);

            // Below 400dp of height the rows lie side by side. For example, a 360dp-tall landscape
            // phone gets horizontal rows, while a 600dp screen stacks them vertically. A row that
            // is missing from the inflated layout is skipped.
            if(getContext().getResources().getConfiguration().screenHeightDp < 400) {
                if(possibleActionsLayout != null) {
                    possibleActionsLayout.setOrientation(HORIZONTAL);
                }

                if(buttonsLayout != null) {
                    buttonsLayout.setOrientation(HORIZONTAL);
                }
            }
            else {
                if(possibleActionsLayout != null) {
                    possibleActionsLayout.setOrientation(VERTICAL);
                }

                if(buttonsLayout != null) {
                    buttonsLayout.setOrientation(VERTICAL);
                }
            }
        }
    }
}
