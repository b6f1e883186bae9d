/*
 * Full-screen home-page dialog whose only content is a ShareProjectFragment. The child fragment is
 * put into the dialog's container when the view is created and gets this dialog as its listener,
 * so it can close the dialog through requestDismiss. On dismissal, search is switched off on the
 * activity-scoped home-screen ViewModel, but only while the dialog is still attached.
 */
package com.evnenor.gui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;

public class HomePageShareDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener, HomePageDialogListener {

    @Override
    public int getContentLayoutId() {
        // No content layout of its own; the share fragment added in onViewCreated fills the
        // container instead.
        return 0;
    }

    @Override
    public void requestDismiss() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        Animation animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.e);
        this.rootView.findViewById(R.id.O1).startAnimation(animation);

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // getViewModel uses requireActivity, which throws once the fragment is detached, so the
        // search reset is skipped in that case.
        if (isAdded()) { // check if fragment is still attached
            HomeScreenViewModel homeScreenViewModel = getViewModel();
            homeScreenViewModel.setSearchActive(false);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPositiveButtonVisible(true);
        setNegativeButtonVisible(true);
        setHeaderHeight(R.dimen.j1);

        addShareFragment();

        setDismissOnOutsideTouch(true);
    }

    public final void addShareFragment() {
        ShareProjectFragment shareProjectFragment = new ShareProjectFragment();
        // Passing this dialog lets the child fragment call requestDismiss to close it.
        shareProjectFragment.setHomePageListener(this);
        // replace removes any fragment already in the container, so a recreated view holds a
        // single share fragment instead of a stack of them.
        getChildFragmentManager().beginTransaction().replace(R.id.En, shareProjectFragment).commit();
    }

    /**
     * @return -1 equal to match parent
     */
    @Override
    public int getDialogWidth() {
        return -1;
    }

    /**
     * @return -1 equal to match parent
     */
    @Override
    public int getDialogHeight() {
        return -1;
    }

    public static HomePageShareDialog showShareDialog(FragmentManager manager) {
        HomePageShareDialog dialog = new HomePageShareDialog();
        // Platform full-screen theme with no title bar, matching the match-parent width and
        // height.
        dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(manager, null);

        return dialog;
    }


    /**
     * Activity-scoped, so the search flag changed in onDismiss lives on the same ViewModel
     * instance other screens of this activity get from this factory.
     */
    private HomeScreenViewModel getViewModel() {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
    }
}
