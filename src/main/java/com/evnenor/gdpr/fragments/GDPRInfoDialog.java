/*
 * Hosts the GDPR consent flow as a non-cancelable rounded dialog that embeds
 * GDPRDetailsInfoFragment and waits for the user to accept the terms. show packs an optional
 * sign-in code and the login type into the arguments. onViewCreated reads them back, adds the
 * details fragment and observes the consents event of the activity-scoped GDPRInfoViewModel. When
 * an event with accepted terms arrives, onConsentsChanged dismisses the dialog and, for the GOG
 * login type, starts sign-in with the stored code.
 */
package com.evnenor.gdpr.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.googlesignin.ee.viewmodels.EEDriveSigninViewModel;
import com.evnenor.evnenor.R;
import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.gdpr.viewmodel.GDPRInfoViewModel;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.portal.webservice.model.enums.LoginType;

public class GDPRInfoDialog extends RoundedBaseDialog {

    public static final String TAG = GDPRInfoDialog.class.toString();

    /**
     * Builds and shows the dialog in one call and returns the instance. A null signCode is left
     * out of the arguments, so onViewCreated then reads null for it. Exceptions raised while
     * filling the arguments or showing are caught, and the created instance is returned either
     * way.
     */
    public static GDPRInfoDialog show(final FragmentManager fm, final String signCode, LoginType loginType) {
        final GDPRInfoDialog infoDialog = new GDPRInfoDialog();
        infoDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        try {
            Bundle args = new Bundle();
            if (signCode != null) {
                args.putString("Code", signCode);
            }
            // Stored as a string so onViewCreated can turn it back into the enum with
            // LoginType.valueOf.
            args.putString("LoginTypekey", loginType.toString());
            infoDialog.setArguments(args);
            infoDialog.show(fm, null);
        } catch (Exception e) {
            e.getMessage();
        }
        return infoDialog;
    }

    public GDPRInfoDialog() {
        super();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.E3;
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.J);
    }

    @Override
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonVisible(true);
        setNegativeButtonVisible(true);
        setTitleBarVisible(true);
        setHorizontalMargin(R.dimen.a);
        setVerticalMargin(R.dimen.J2);
        // Back presses and outside taps cannot close it; accepting the terms dismisses it in
        // onConsentsChanged.
        setCancelable(false);
        setBackgroundColor(AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o));

        addDetailsFragment();
        String code = null;
        // EE is used when there are no arguments, as when the dialog is created without going
        // through show.
        LoginType loginType = LoginType.EE;
        if (getArguments() != null) {
            code = getArguments().getString("Code");
            final String loginTypeString = getArguments().getString("LoginTypekey");
            loginType = LoginType.valueOf(loginTypeString);
        }

        // ViewModels
        final ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance());
        final EEDriveSigninViewModel eeDriveSigninViewModel = viewModelProvider.get(EEDriveSigninViewModel.class);
        // Copied into final locals because the observer lambda can only capture effectively final
        // values, and code and loginType are reassigned above; the captured values are fixed at
        // view creation.
        final LoginType observedLoginType = loginType;
        final String observedCode = code;
        // The observer is bound to this dialog's lifecycle, so it stops receiving events once the
        // dialog is destroyed.
        viewModelProvider.get(GDPRInfoViewModel.class).getConsentsEvent().observe(this, consents -> onConsentsChanged(observedLoginType, eeDriveSigninViewModel, observedCode, consents));
    }

    public final void onConsentsChanged(final LoginType loginType, final EEDriveSigninViewModel eeDriveSigninViewModel, final String code, final ConsentsObject consents) {
        // Events without accepted terms are ignored and the dialog stays open. dismiss runs before
        // signIn, and for any login type other than GOG nothing follows it.
        if (consents.isTerms()) {
            this.dismiss();
            if (loginType == LoginType.GOG) {
                eeDriveSigninViewModel.signIn(code);
            }
        }
    }

    public final void addDetailsFragment() {
        GDPRDetailsInfoFragment detailInfoFragment = new GDPRDetailsInfoFragment();
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.f, 0);
        // replace removes any fragment already in the container, so a single details fragment
        // remains if this runs again after the view is recreated.
        transaction.replace(R.id.En, detailInfoFragment).commit();
    }

    @Override
    public void saveKillFlag(@NonNull final Bundle outState) {
    }
}
