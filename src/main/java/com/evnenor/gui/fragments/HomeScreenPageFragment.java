/*
 * Shows or hides this home screen page as the activity-scoped home page LiveData changes, and
 * turns error data into the matching dialog. onCreateView only starts the observation and creates
 * no view of its own.
 */
package com.evnenor.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.nointernetconnection.FeatureNoInternetConnectionDialog;
import com.evnenor.gui.dialogs.DialogFactory;

public class HomeScreenPageFragment extends SuicidalFragment {
    private HomeScreenViewModel getViewModel() {
        // Scoped to the activity, so each page fragment in that activity shares one
        // HomeScreenViewModel and sees the same page data.
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }

    public final void addSelf() {
        getParentFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(this).commit();
    }

    public final void removeSelf() {
        getParentFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).show(this).commit();
    }

    // Reacts to the page selected on the home screen, matching it against this fragment's class.
    public final void onPageDataChanged(HomeScreenPageData data) {
        // The comparison uses the runtime class, so a subclass only matches a page naming that
        // exact subclass. A match runs removeSelf, which shows the fragment; otherwise addSelf
        // hides it.
        if (data.getPage().fragmentClass.equals(getClass())) {
            removeSelf();
        } else {
            addSelf();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer is bound to the view lifecycle, so page changes stop arriving once that
        // lifecycle ends.
        getViewModel().getHomePageLiveData().observe(getViewLifecycleOwner(), data -> onPageDataChanged(data));
        return null;
    }

    public void showError(ErrorData errorData) {
        // Null error data is ignored. NoInternetConnection gets its own dialog, and any other
        // error gets the generic one.
        if (errorData != null) {
            if (errorData.getKnownError() == KnownError.NoInternetConnection) {
                FeatureNoInternetConnectionDialog.show(getParentFragmentManager());
            } else {
                DialogFactory.showErrorDialog(getParentFragmentManager(), errorData);
            }
        }
    }
}
