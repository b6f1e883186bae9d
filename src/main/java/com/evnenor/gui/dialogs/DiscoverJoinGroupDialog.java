/*
 * Asks the user to confirm joining a group by its code. `show` sets the code, group name, account
 * type and success listener, then shows the dialog. `onCreateView` inflates the binding, starts an
 * entry animation, wires the two buttons and fills the title and permission text chosen by account
 * type. Clicking the join button makes a progress view visible and calls `CodeClient.join` with
 * the stored code. On success, and if the dialog is still attached, it shows a message and closes.
 * On failure it reports and displays the error and closes.
 */
package com.evnenor.gui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.DiscoverJoinGroupDialogBinding;
import com.evnenor.portal.AccountTypeUtils;
import com.evnenor.portal.webservice.api.CodeClient;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.utility.ScreenUtility;
import com.evnenor.gui.dialogs.DialogFactory;

import retrofit2.Call;
import retrofit2.Response;

public class DiscoverJoinGroupDialog extends RoundedBaseDialog implements View.OnClickListener {
    /**
     * Callback that `joinGroup` invokes from its response handlers.
     */
    public interface OnJoinGroupSuccessListener {
        void onJoinSuccess();
    }

    public OnJoinGroupSuccessListener successListener;
    /**
     * Null until `onCreateView`; `onClick` and the view setup read it.
     */
    public DiscoverJoinGroupDialogBinding binding = null;
    public String groupCode;
    public String groupName;
    /**
     * Must be set before `onCreateView`, since switching on a null enum in `getAccountTitle` or
     * `getPermissionDescription` throws `NullPointerException`.
     */
    public AccountType accountType;

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public final void setGroupCode(String code) {
        groupCode = code;
    }

    /**
     * All fields are set before `show` so they are ready when the views are built. Nothing is
     * returned, so the caller keeps no handle on the dialog.
     */
    public static void show(FragmentManager fm, String code, String groupName, AccountType accountType, OnJoinGroupSuccessListener successListener) {
        final DiscoverJoinGroupDialog discoverJoinGroupDialog = new DiscoverJoinGroupDialog();
        discoverJoinGroupDialog.setGroupCode(code);
        discoverJoinGroupDialog.setGroupName(groupName);
        discoverJoinGroupDialog.setAccountType(accountType);
        discoverJoinGroupDialog.setSuccessListener(successListener);
        discoverJoinGroupDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b);
        discoverJoinGroupDialog.show(fm, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Makes progress view `g` visible before the network call starts; it is not hidden again
        // before the dialog is dismissed.
        if (id == R.id.Bd) {
            binding.g.setVisibility(View.VISIBLE);
            joinGroup();
        } else if (id == R.id.l3) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is handed to the base class before `super.onCreateView`, and read back
        // through `getBinding` for this class's own use.
        setBinding(DiscoverJoinGroupDialogBinding.inflate(inflater, container, false));
        binding = (DiscoverJoinGroupDialogBinding) getBinding();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.e);
        rootView.findViewById(R.id.O1).startAnimation(animation);
        setTitleBarVisible(true);
        setDismissOnOutsideTouch(true);
        binding.b.setOnClickListener(this);
        binding.f.setOnClickListener(this);
        binding.e.setText(getAccountTitle());
        binding.f.setText(getJoinLabel());
        binding.c.setText(getPermissionDescription());
        return view;
    }

    @Override
    public int getDialogWidth() {
        // Takes the smaller of the screen's content width and a fixed dimension. For example, 720
        // px of content against a 900 px dimension gives 720.
        return Math.min((int) ScreenUtility.getContentSize(requireActivity()).getWidth(),
                getResources().getDimensionPixelSize(R.dimen.J));

    }

    /**
     * Each call creates a new client and sends the stored `groupCode`. Both handlers check
     * `isAdded` because the response can come after the dialog has closed, when `requireActivity`
     * and `getString` would throw.
     */
    public final void joinGroup() {
        final CodeClient codeClient = new CodeClient();
        codeClient.join(new ErrorFriendlyRestCallback<CodeObject>() {
            @Override
            public void onFail(int httpCode, String errorMessage) {
                if (successListener != null) {
                    successListener.onJoinSuccess();
                }
                // `showErrorDialog` checks `isAdded` itself, so it is a no-op once the dialog is
                // detached.
                showErrorDialog(errorMessage);
                if (isAdded()) {
                    dismiss();
                }
            }

            @Override
            public void onSuccess(Call<CodeObject> call, Response<CodeObject> response) {
                if (successListener != null) {
                    successListener.onJoinSuccess();
                }
                if (isAdded()) {
                    DialogFactory.showActivityMessage(requireActivity(),
                            getString(R.string.x1));
                    dismiss();
                }
            }
        }, groupCode);
    }

    public final int getJoinLabel() {
        return R.string.G1;
    }

    public void setSuccessListener(OnJoinGroupSuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Three account types (PEAA, PBAA, PA) use fixed strings. Four (PESA, PEGA, PBMA, PBSA) format
     * the group name into their string. Any other type gets an empty description.
     */
    public final String getPermissionDescription() {
        switch (accountType) {
            case PEAA: {
                return getString(R.string.R0);
            }
            case PBAA: {
                return getString(R.string.O0);
            }
            case PA: {
                return getString(R.string.N0);
            }
            case PESA: {
                return getString(R.string.T0, groupName);
            }
            case PEGA: {
                return getString(R.string.S0, groupName);
            }
            case PBMA: {
                return getString(R.string.P0, groupName);
            }
            case PBSA: {
                return getString(R.string.Q0, groupName);
            }
            default:
                return "";
        }
    }

    /**
     * Three account types have their own titles. Every other type gets one of two titles, chosen
     * by `AccountTypeUtils.IsBuisness`.
     */
    public final String getAccountTitle() {
        switch (accountType) {
            case PEAA: {
                return getString(R.string.W0);
            }
            case PBAA: {
                return getString(R.string.V0);
            }
            case PA: {
                return getString(R.string.U0);
            }
            default: {
                if (AccountTypeUtils.IsBuisness(accountType)) {
                    return getString(R.string.M0);
                } else {
                    return getString(R.string.X0);
                }
            }
        }
    }

    /**
     * When the dialog is detached, nothing is done: the error is neither reported nor shown.
     * Otherwise a null message becomes fixed text, and an `ErrorData` carrying only the message is
     * both sent to `UserErrorService` and shown in an error dialog.
     */
    public final void showErrorDialog(String errorMessage) {
        if (isAdded()) {
            if (errorMessage == null) {
                errorMessage = "Unknown error in DiscoverJoinGroupDialog";
            }
            ErrorData errorData = new ErrorData(null, null, null, errorMessage);
            new UserErrorService().reportError(errorData);
            DialogFactory.showErrorDialog(requireActivity().getSupportFragmentManager(), errorData);
        }
    }
}
