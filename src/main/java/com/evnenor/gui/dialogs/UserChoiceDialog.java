/*
 * A pop-up, anchored by a left arrow, that lists several users matching an invite search. It
 * observes the multiple-match LiveData of the activity-scoped PresentationInviteViewModel and
 * rebuilds the list on each change; a null value closes it. Picking a user adds that user to the
 * view model's invitable users and dismisses with animation. The title shows the query passed in
 * the "SearchQueryArgument" argument.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.UserChoiceDialogBinding;
import com.evnenor.gui.AppThemeUtility;
import com.evnenor.gui.FoundUsersAdapter;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.fragments.PresentationInviteViewModel;
import com.evnenor.gui.views.CustomBaseDialogLayout;
import com.evnenor.portal.webservice.model.InvitableUserObject;
import com.evnenor.utility.ScreenUtility;

import java.util.List;

public class UserChoiceDialog extends BaseCustomDialog implements FoundUsersAdapter.Listener {

    /**
     * Stays empty when there are no arguments or no such key, so the title then shows an empty
     * query.
     */
    public String searchQuery = "";

    private PresentationInviteViewModel getPresentationInviteViewModel()
    {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(PresentationInviteViewModel.class);
    }

    @Override
    public int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getContentWidth() {
        // Caps the dimension by the device's content width: a 400px dimension on a 360px-wide
        // screen gives 360, and on a 1000px screen gives 400.
        int maxWidthForDevice = (int)ScreenUtility.getContentSize(requireActivity()).getWidth();
        return Math.min(getResources().getDimensionPixelSize(R.dimen.J), maxWidthForDevice);
    }

    @Override
    public void onUserClick(final InvitableUserObject user)
    {
        getPresentationInviteViewModel().addInvitableUser(user);
        dismissAnimated();
    }

    @Override
    public int getDefaultWidth() {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o);
    }

    @Override
    public CustomBaseDialogLayout.ArrowPosition getArrowPosition() {
        return CustomBaseDialogLayout.ArrowPosition.LEFT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final UserChoiceDialogBinding viewBinding = UserChoiceDialogBinding.inflate(inflater, container, false);
        // The binding is handed to the base class first so it is in place when super.onCreateView
        // runs.
        setViewBinding(viewBinding);

        final View root = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null)
        {
            searchQuery = getArguments().getString("SearchQueryArgument", "");
        }

        getPresentationInviteViewModel().getMultipleUserMatches().observe(getViewLifecycleOwner(), users -> showUsers(viewBinding, users));

        return root;
    }

    public final void showUsers(final UserChoiceDialogBinding viewBinding, final List<InvitableUserObject> invitableUsers)
    {
        // A null list closes the dialog instead of showing an empty list.
        if (invitableUsers == null)
        {
            dismiss();
            return;
        }

        // The size is passed twice, once to pick the plural form and once as the first format
        // argument, with searchQuery second; for example, 3 matches for "ann" selects the plural
        // form and formats 3 and "ann" into it.
        final String textString = getResources().getQuantityString(R.plurals.y, invitableUsers.size(), invitableUsers.size(), searchQuery);
        // Legacy HTML mode lets markup in the plural string style the title.
        viewBinding.titleText.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_LEGACY));

        // A fresh adapter is built on each update, with this dialog as its listener so a tap
        // reaches onUserClick.
        final FoundUsersAdapter adapter = new FoundUsersAdapter(this);
        adapter.setUsers(invitableUsers);
        viewBinding.choicesList.setAdapter(adapter);

        final DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        viewBinding.choicesList.addItemDecoration(dividerItemDecoration);
    }
}
