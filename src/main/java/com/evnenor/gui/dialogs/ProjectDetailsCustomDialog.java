/*
 * Shows an anchored project-options popup that hosts one page fragment at a time inside a single
 * dialog. newInstance packs every option into the argument Bundle, enum values as their string
 * form, and shows the dialog; onCreateView reads the start page back and swaps it in without
 * animation. createPage builds each page from those arguments, attachToPage hands it this dialog
 * as its IDismissable and IPageSwappable, and swapPage places it in the R.id.Cn container. Pages
 * call swapPage to move between the main and orientation pages, and enum names are parsed back
 * with valueOf.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnenor.evnenor.R;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.workspaces.ProjectEditingFeature;
import com.weltaren.animationscreen.cameraframe.views.CameraFrameSettingsFragment;

import io.sentry.Sentry;

/**
 * The dialog implements both page callbacks itself, so every page it creates can close the dialog
 * or ask for another page through it.
 */
public class ProjectDetailsCustomDialog extends BaseCustomDialog implements IDismissable, IPageSwappable<ProjectDetailsCustomDialog.DialogState> {
    public static final int layoutResId = R.layout.E3;

    /**
     * The older editor (com.evnenor.core.activities.MainActivity) hands in the host that runs its project-menu
     * commands.
     */
    public v5.ProjectMenuHost menuListener;

    /**
     * The constant names are stored in the StartPage argument and parsed back with valueOf, so
     * renaming a constant breaks any Bundle that still holds the old name.
     */
    public enum DialogState {
        PAGE_MAIN,
        PAGE_PRJ_ORIENTATION
    }

    /**
     * swapPage calls this before committing the transaction, so the page already has both handles
     * when its views are created.
     */
    private void attachToPage(CustomDialogPageFragment fragment) {
        fragment.setDismissable(this);
        fragment.setPageSwappable(this);
    }

    /**
     * startPage and arrowPosition must be non-null because toString() is called on them; a null
     * disabledFeature is left out of the Bundle, and createPage then reads it as no disabled
     * feature. The dialog is shown with no tag and a full-screen theme without a title bar.
     */
    public static ProjectDetailsCustomDialog newInstance(FragmentManager fragmentManager,
                                                         String projectName,
                                                         boolean allowDuplication,
                                                         boolean allowChangesReverting,
                                                         ProjectEditingFeature disabledFeature,
                                                         boolean allowFrameOptions,
                                                         boolean allowSaveAsTemplate,
                                                         DialogState startPage,
                                                         CustomBaseDialogLayout.ArrowPosition arrowPosition)
    {
        Bundle args = new Bundle();
        args.putString("ProjectName", projectName);
        args.putBoolean("AllowDuplication", allowDuplication);
        args.putBoolean("AllowChangesReverting", allowChangesReverting);
        args.putBoolean("AllowFrameOptions", allowFrameOptions);
        args.putBoolean("AllowSaveAsTemplate", allowSaveAsTemplate);

        if (disabledFeature != null) {
            args.putString("DisabledFeature", disabledFeature.toString());
        }

        args.putString("StartPage", startPage.toString());
        args.putString("ArrowPosition", arrowPosition.toString());

        ProjectDetailsCustomDialog dialog = new ProjectDetailsCustomDialog();
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.show(fragmentManager, null);
        return dialog;
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public int getContentWidth() {
        int outerWidth = (int) DeviceUtility.getScreenSize(requireActivity()).getWidth();
        int preferredWidth = getResources().getDimensionPixelSize(R.dimen.m0);
        // Same cap as the other dialogs: the result is the smaller of the preferred dimension and
        // the screen width.
        return Math.min(preferredWidth, outerWidth);
    }

    @Override
    public int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        String arrowPosition = getStringArgument("ArrowPosition");

        // A missing ArrowPosition falls back to TOP; a name that matches no constant makes valueOf
        // throw IllegalArgumentException.
        if (arrowPosition != null) {
            return CustomBaseDialogLayout.ArrowPosition.valueOf(arrowPosition);
        } else {
            return CustomBaseDialogLayout.ArrowPosition.TOP;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // StartPage must be present: a missing key gives null, and valueOf throws on a null name.
        DialogState startPage = DialogState.valueOf(getStringArgument("StartPage"));

        // The first page appears without animation, so the next flag has no effect here.
        swapPage(startPage, false, false);
        refreshAnchor();

        return view;
    }

    /**
     * A missing Bundle or key reads as false, so any flag left out by the caller turns off that
     * option on the main page.
     */
    public final Boolean getBooleanArgument(String key) {
        Bundle args = getArguments();

        if (args != null && args.containsKey(key)) {
            return args.getBoolean(key);
        }

        return false;
    }

    /**
     * Each call builds a new fragment: PAGE_MAIN receives a copy of every option from the
     * arguments, PAGE_PRJ_ORIENTATION is delegated, and any other value is reported to Sentry and
     * null is returned.
     */
    public final CustomDialogPageFragment createPage(DialogState pageType) {
        switch (pageType) {
            case PAGE_MAIN: {
                ProjectDetailsCustomDialogMainPage page = new ProjectDetailsCustomDialogMainPage();

                page.setProjectName(getStringArgument("ProjectName"));
                page.setAllowFrameOptions(getBooleanArgument("AllowFrameOptions"));
                page.setAllowSaveAsTemplate(getBooleanArgument("AllowSaveAsTemplate"));
                page.setAllowDuplication(getBooleanArgument("AllowDuplication"));
                page.setAllowChangesReverting(getBooleanArgument("AllowChangesReverting"));

                String disabledFeature = getStringArgument("DisabledFeature");

                if (disabledFeature != null) {
                    page.setDisabledFeature(ProjectEditingFeature.valueOf(disabledFeature));
                }

                return page;
            }

            case PAGE_PRJ_ORIENTATION: {
                return createOrientationPage();
            }

            default: {
                Sentry.captureMessage("Wrong pageType: " + pageType);
                return null;
            }
        }
    }

    public final CustomDialogPageFragment createOrientationPage() {
        Bundle args = new Bundle();

        // The back button shows only when the dialog opened on the main page; a dialog that starts
        // on the orientation page has no earlier page and shows none.
        args.putBoolean("ShowBackButton", DialogState.valueOf(getStringArgument("StartPage")) == DialogState.PAGE_MAIN);

        CameraFrameSettingsFragment fragment = new CameraFrameSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns null when there are no arguments or the key is absent, and callers treat null as not
     * set, as with ArrowPosition and DisabledFeature.
     */
    public final String getStringArgument(String propertyName) {
        Bundle args = getArguments();

        if (args != null && args.containsKey(propertyName)) {
            return args.getString(propertyName);
        }

        return null;
    }

    @Override
    public void swapPage(DialogState pageType, boolean animate, boolean next) {
        CustomDialogPageFragment newFragment = createPage(pageType);
        attachToPage(newFragment);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        if (animate) {
            transaction.setCustomAnimations(
                    next ? R.anim.i : R.anim.j,
                    next ? R.anim.l : R.anim.k
            );
        }

        // replace removes whatever page was in R.id.Cn, so the container holds one page at a time;
        // commit is asynchronous, so the new page's views appear after this method returns.
        transaction
                .replace(R.id.Cn, newFragment)
                .commit();

        // The anchor is refreshed after every swap, so on the first page it runs here and again in
        // onCreateView.
        refreshAnchor();
    }
}
