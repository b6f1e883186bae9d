/*
 * Installs the two actions of the sign-in proposal dialog. Login obtains a SignInViewModel through
 * the activity, observes its result and starts sign-in. Fill-later tells the presenter to proceed
 * and closes the dialog. No view fields are assigned on the target, so unbind only detaches the
 * two listeners, and it throws if repeated.
 */
package com.evnenor.cloudservices.billing.views;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;

import observers.ResultObserver;

import viewbinding.ClickListener;
import butterknife.internal.Utils;

import viewstate.ViewModelBase;

import providers.OwnerProvider;

import compat.ConfigurationCompat;

import signin.SignInViewModel;

public final class ProposeGoogleSignIn_ViewBinding implements Unbinder {
    public ProposeGoogleSignIn target;
    public View loginButtonView;
    public View fillDataLaterView;

    public ProposeGoogleSignIn_ViewBinding(ProposeGoogleSignIn proposal, View view) {
        target = proposal;
        (loginButtonView = Utils.findRequiredView(view, R.id.login_ee_drive, "method 'onLogin'")).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                ProposeGoogleSignIn proposal1 = proposal; // use captured instance
                FragmentActivity activity = proposal1.getActivity();
                if (activity != null) {
                    // The view model is obtained through the activity with the factory from
                    // OwnerProvider; without an activity, nothing happens.
                    ViewModelBase viewModel = ConfigurationCompat.getViewModelProvider(activity, OwnerProvider.getFactory()).get(SignInViewModel.class);
                    SignInViewModel signInViewModel = (SignInViewModel) viewModel;
                    // Observation is tied to the dialog's lifecycle and registered before signIn,
                    // so the outcome reaches ResultObserver; each click adds another observer.
                    signInViewModel.signInResult.observe(proposal1, new ResultObserver(proposal1));
                    signInViewModel.signIn(null);
                }
            }
        });
        (fillDataLaterView = Utils.findRequiredView(view, R.id.fill_data_later, "method 'onFillDataLater'")).setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                ProposeGoogleSignIn proposal1 = proposal; // use captured
                presenters.Presenter presenter = proposal1.presenter;
                if (presenter != null) {
                    presenter.proceed();
                }
                // The dialog closes whether or not a presenter exists.
                proposal1.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; repeating it throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        fillDataLaterView.setOnClickListener(null);
        fillDataLaterView = null;
    }
}
