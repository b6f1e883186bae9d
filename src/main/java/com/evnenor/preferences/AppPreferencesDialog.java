/*
 * Shows the app preferences inside a rounded dialog. A static factory creates and displays it, and
 * onViewCreated sets the title, buttons and sizing, then hosts AppPrefsFragment in a child
 * container. The negative button just closes the dialog, while the positive button opens a debug
 * info dialog and then closes this one.
 */
package com.evnenor.preferences;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valteTra.dialogs.DebugInfoDialogMain;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.preferences.fragments.AppPrefsFragment;

public class AppPreferencesDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener {

    public static AppPreferencesDialog showAppPreferences(FragmentManager fm) {
        return createAndShow(fm);
    }

    /**
     * Shows the dialog with a null tag, so callers must keep the returned instance to reach it
     * later; the analytics timer is reset each time a dialog is shown this way.
     */
    public static AppPreferencesDialog createAndShow(FragmentManager fmanager) {
        AppPreferencesDialog dialog = new AppPreferencesDialog();

        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        dialog.show(fmanager, null);
        AnalyticsUtility.getInstance().notifyTimerReset();
        return dialog;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.W0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonVisible(true);

        setButtonListener(this);
        setTitleRes(R.string.Ld);
        setNegativeButtonText(R.string.p8);
        setNegativeButtonColor(R.color.X);

        setHeaderHeight(R.dimen.k1);
        resetButtonLayout();

        setHorizontalMargin(R.dimen.a);

        // Add the preferences fragment only once
        if (getChildFragmentManager().findFragmentById(R.id.En) == null)
        {
            // After recreation the child fragment manager restores the earlier fragment, so
            // replacing it again would discard that restored state.
            AppPrefsFragment prefsFragment = new AppPrefsFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.En, prefsFragment).commit();
        }
    }

    @Override
    public void onPositiveClicked() {
        // The debug dialog goes into the manager that hosted this dialog, so it outlives the
        // dismiss that follows.
        DebugInfoDialogMain.createDialog(getParentFragmentManager(), null);
        dismiss();
    }

    @Override
    public void onNegativeClicked() {
        dismiss();
    }
}
