/*
 * Shows a full-screen dialog with the details of one code object. `showDialog` hands the code to a
 * new dialog before it is shown. `onViewCreated` dismisses at once if no code is set; otherwise it
 * styles the header and asks `loadContent` to build a `CodeDetailsFragment`, put it in the card
 * frame and hide the preloader. When the code has a supervisor, the fragment is built only after
 * the ACP content provider refresh calls back. The dialog also watches two activity-scoped view
 * models: a registration result or a home-screen info request dismisses it, and a successful
 * registration also asks the home screen to share and refresh.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.MainHomeScreenViewModel;
import com.evnenor.gui.ViewModels.RegisterDeviceViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.fragments.CodeDetailsFragment;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.sources.acp.IAcpContentProvider;
import com.evnenor.sources.acp.OnAcpContentArrivalListener;

public class DiscoverCodeDetailsDialog extends RoundedBaseDialog implements RoundedBaseDialog.RoundedBaseDialogListener,
        IDismissable {

    /**
     * Set only through `setCodeObject`, which `showDialog` calls before `show`. The shown code
     * puts it in no arguments `Bundle`, so a dialog the framework recreates has it null, and
     * `onViewCreated` dismisses that dialog.
     */
    public CodeObject codeObject;

    /**
     * Uses the view lifecycle owner, so it can only run once the view exists, and the observation
     * ends when the view is destroyed.
     */
    private void observeRegisterDevice() {
        getRegisterDeviceViewModel().getRegisteredEvent().observe(getViewLifecycleOwner(), this::onRegistrationResult);
    }

    /**
     * The view model comes from the activity's store, so this dialog shares the instance that
     * other screens of the activity post to. Any emitted value, true or false, dismisses the
     * dialog.
     */
    public final void observeHomeScreen() {
        HomeScreenViewModel homeScreenViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        homeScreenViewModel.getInfoRequestLiveData().observe(getViewLifecycleOwner(), this::onDismissSignal);

    }

    /**
     * The code object is set before `show` because `onViewCreated` reads it as soon as the view is
     * built. The dialog uses the no-title full-screen platform theme, and the instance is returned
     * so the caller can keep a handle on it.
     */
    public static DiscoverCodeDetailsDialog showDialog(FragmentManager fragmentManager, CodeObject codeObject) {
        DiscoverCodeDetailsDialog discoverCodeDetailsDialog = new DiscoverCodeDetailsDialog();
        discoverCodeDetailsDialog.setCodeObject(codeObject);
        discoverCodeDetailsDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        discoverCodeDetailsDialog.show(fragmentManager, null);
        return discoverCodeDetailsDialog;
    }

    public void setCodeObject(CodeObject codeObject) {
        this.codeObject = codeObject;
    }

    @Override
    public void onNegativeClicked() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.F3;
    }

    @Override
    public void onPositiveClicked() {

        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a code there is nothing to show, and every later step reads `codeObject`, so the
        // dialog closes before touching it.
        if (codeObject == null) {
            dismiss();
            return;
        }

        setNegativeButtonVisible(true);
        setPositiveButtonText(R.string.o8);
        setTitle(codeObject.getCode());
        // One colour, resolved from a theme attribute, is used for both the header and the dialog
        // background.
        int headerColor = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
        setHeaderColor(headerColor);
        setBackgroundColor(headerColor);
        setHeaderHeight(R.dimen.l1);
        setTitleTextSize(R.dimen.u);
        resetButtonLayout();
        setButtonListener(this);

        // This frame is the same container id that `commitFragment` replaces, so the details
        // fragment ends up inside it, above the bottom padding set here.
        final View cardFrame = view.findViewById(R.id.Cn);
        cardFrame.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.j1));

        // `findViewById` returns null when no preloader view sits in the frame, and the check lets
        // that case pass without error.
        Runnable onLoaded = () -> {
            View preloader = cardFrame.findViewById(R.id.ql);
            if (preloader != null) {
                preloader.setVisibility(View.GONE);
            }
        };

        // The content load starts before the observers are attached. A registration result or info
        // request arriving meanwhile is still delivered, because LiveData hands its latest value
        // to a new observer.
        loadContent(codeObject, onLoaded);

        observeRegisterDevice();
        observeHomeScreen();
    }

    /**
     * Takes one of two paths. If the code has a supervisor, the ACP provider is refreshed with
     * `true` and the current user id, and whichever callback fires builds and commits the
     * fragment. Otherwise the fragment is built at once with the registered flag set to true.
     * `onLoaded` may be null.
     */
    public final void loadContent(CodeObject codeObject, Runnable onLoaded) {
        if (codeObject.getSupervisor() != null) {
            AcpContentProvider.getInstance().refresh(new OnAcpContentArrivalListener() {
                @Override
                public void onContentProvided() {
                    // This callback reads the device's registration state. The arrival callback, by
                    // contrast, always passes true.
                    boolean isRegistered = DiscoverUserManager.isDeviceRegistered();
                    CodeDetailsFragment fragment = buildFragment(isRegistered);
                    commitFragment(fragment);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }

                @Override
                public void onContentArrived(IAcpContentProvider acpContentProvider) {
                    CodeDetailsFragment fragment = buildFragment(true);
                    commitFragment(fragment);
                    if (onLoaded != null) {
                        onLoaded.run();
                    }
                }
            }, true, DiscoverUserManager.getUserId());
        } else {
            CodeDetailsFragment fragment = buildFragment(true);
            commitFragment(fragment);
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }

    /**
     * The supervisor name falls back to an empty string when either the supervisor or its name is
     * null. For example, a supervisor whose `getName()` returns null gives "".
     */
    public final CodeDetailsFragment buildFragment(boolean isRegistered) {
        String supervisor = codeObject.getSupervisor() != null && codeObject.getSupervisor().getName() != null ?
                codeObject.getSupervisor().getName() : "";
        boolean isGroupFull = codeObject.isFull();
        CodeDetailsFragment codeDetailsFragment = new CodeDetailsFragment();

        codeDetailsFragment.setCodeDetails(codeObject.getCode(),
                codeObject.getType(),
                codeObject.getAccountType(),
                supervisor,
                isGroupFull,
                isRegistered);
        return codeDetailsFragment;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Each call builds a new provider but gets the same activity-scoped instance.
     * `requireActivity` throws when the dialog is not attached.
     */
    public RegisterDeviceViewModel getRegisterDeviceViewModel() {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RegisterDeviceViewModel.class);
    }

    /**
     * The emitted value is ignored; any signal closes the dialog.
     */
    public final void onDismissSignal(Boolean aBoolean) {
        dismiss();
    }

    /**
     * The code error is cleared on every result. Only a successful result requests a share and
     * then a refresh, and the dialog closes in both cases.
     */
    public final void onRegistrationResult(Boolean success) {
        MainHomeScreenViewModel homeScreenViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(HomeScreenViewModel.class);
        homeScreenViewModel.clearCodeError();
        if (success) {
            homeScreenViewModel.requestShare();
            homeScreenViewModel.requestRefresh();
        }

        dismiss();
    }

    /**
     * The `isAdded` check matters because the ACP callbacks can arrive after the dialog is gone,
     * when the child fragment manager can no longer be used. Each commit adds a back-stack entry
     * in the card frame.
     */
    public final void commitFragment(final CodeDetailsFragment codeDetailsFragment) {
        if (isAdded()) {
            final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Cn, codeDetailsFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.J);
    }


}
