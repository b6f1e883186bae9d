/*
 * Joins a shared project or snapshot by code. The user types a code or scans a QR code, the code
 * goes to the activity-scoped home-screen ViewModel for checking, and the dialog reacts to that
 * ViewModel's LiveData events. An invalid or inactive code shows an inline error that clears on
 * the next edit. A resolved project or snapshot is remembered for a logged-in user, and then the
 * dialog closes. A layout listener tracks whether the soft keyboard is open, which decides whether
 * an empty code gets an error and lets a pending dismissal wait for the keyboard to close.
 */
package com.evnenor.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.codeautocomplete.RememberedCodeCache;
import com.evnenor.codeautocomplete.RememberedCodeEntry;
import com.evnenor.codeautocomplete.RememberedCodeType;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.JoinProjectLayoutBinding;
import com.evnenor.gui.ViewModels.HomeScreenViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.CodeObject;
import com.evnenor.portal.webservice.model.InvalidCodeObject;
import com.evnenor.portal.webservice.model.SnapshotObject;
import com.evnenor.qrcodes.QrCodesUtilityKt;
import com.evnenor.utility.AndroidUtility;
import com.evnenor.utility.KeyboardVisibilityEvent;
import com.evnenor.utility.ScreenUtility;

import kotlin.Unit;

public class HomePageJoinDialog
    extends RoundedBaseDialog
    implements RoundedBaseDialog.RoundedBaseDialogListener,
               TextView.OnEditorActionListener,
               HomePageDialogListener {

    public JoinProjectLayoutBinding joinBinding = null;

    /**
     * Set by the keyboard layout listener. While true, submitting an empty code shows no field
     * error.
     */
    public boolean keyboardVisible;
    public boolean errorShown;
    /**
     * When true, the dialog closes as soon as the keyboard reports closed. It is cleared by
     * showInputError and after that dismissal.
     */
    public boolean dismissPending = false;

    /**
     * Kept so onDestroyView can remove it. Being non-null also stops observeKeyboardVisibility
     * from adding a second listener.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    public ActivityResultLauncher qrScannerLauncher = null;

    // ─────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registers the QR scanner callback while the dialog is being created, before any view or
        // click listener exists.
        setupQrLauncher();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is handed to the base class before super.onCreateView runs. It is then read
        // back as the concrete binding type so its fields can be used directly.
        setBinding(JoinProjectLayoutBinding.inflate(inflater, container, false));
        setDismissOnOutsideTouch(true);
        joinBinding = (JoinProjectLayoutBinding) getBinding();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.e);
        rootView.findViewById(R.id.O1).startAnimation(animation);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again if it is recreated.
        getViewModel().getCodeErrorEventLiveData().observe(getViewLifecycleOwner(), this::onCodeResult);
        getViewModel().getOpenProjectLiveData().observe(getViewLifecycleOwner(), this::onProjectResult);
        getViewModel().getSelectedSnapshotLiveData().observe(getViewLifecycleOwner(), this::onSnapshotResult);
        getViewModel().getFolderNavigationEvent().observe(getViewLifecycleOwner(), this::onLoginStateChanged);

        // Student mode swaps the title and subtitle and hides QR scanning. A missing arguments
        // bundle means normal mode.
        if (getArguments() != null && requireArguments().getBoolean("JoinWithStundentCode")) {
            joinBinding.titleText.setText(R.string.b9);
            joinBinding.subtitleText.setText(R.string.c9);
            joinBinding.scanQrButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AndroidUtility.showKeyboard(joinBinding.codeEditText, this);

        setupListeners();
        setupInputMode();
        observeKeyboardVisibility();
        // Remembered codes are loaded only for a logged-in user, the same condition under which
        // new codes are saved.
        if (DiscoverUserManager.isLogged()) {
            joinBinding.codeEditText.loadCurrentUserEntries();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.t1;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed and nulled so a recreated view can register a fresh one.
        if (keyboardListener != null) {
            KeyboardVisibilityEvent.removeLayoutListener(keyboardListener, requireActivity());
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AndroidUtility.hideKeyboard(joinBinding.codeEditText, this);
        super.onDismiss(dialog);
    }

    // ─────────────────────────────────────────────────────────────
    // Factory / ViewModel
    // ─────────────────────────────────────────────────────────────

    public static HomePageJoinDialog showJoinDialog(FragmentManager fragmentManager) {
        return showJoinDialogForStudents(fragmentManager, false);
    }

    /**
     * The dialog is shown first and the arguments bundle with the student flag is attached
     * afterwards. onCreateView reads that flag and treats absent arguments as false.
     */
    public static HomePageJoinDialog showJoinDialogForStudents(FragmentManager fragmentManager, boolean isStudent) {
        HomePageJoinDialog dialog = new HomePageJoinDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.b);
        dialog.show(fragmentManager, null);
        dialog.setHorizontalMargin(0);

        Bundle arguments = new Bundle();
        arguments.putBoolean("JoinWithStundentCode", isStudent);
        dialog.setArguments(arguments);

        return dialog;
    }

    /**
     * A new provider on each call still returns the one HomeScreenViewModel cached for the
     * activity, so all observers and code checks share that instance.
     */
    private HomeScreenViewModel getViewModel() {
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(HomeScreenViewModel.class);
    }

    public final void onCodeResult(CodeObject codeObject) {
        if (codeObject == null) {
            return;
        }
        // Example: a valid, active code closes the dialog. An InvalidCodeObject, or a code whose
        // isActive is false, keeps the dialog open with the field error. Null events are ignored.
        if (codeObject instanceof InvalidCodeObject || !codeObject.isActive()) {
            showInputError();
        } else {
            dismiss();
        }
    }

    public final void onProjectResult(MyDriveProjectObject project) {
        if (project == null) {
            return;
        }

        // Only logged-in users get the code saved, as a Project entry; the dialog closes either
        // way.
        if (DiscoverUserManager.isLogged()) {
            saveRememberedCode(project.getCode(), RememberedCodeType.Project, project.getThumbnail(), project.getName());
        }

        dismiss();
    }

    public final void onSnapshotResult(SnapshotObject snapshotObject) {
        if (snapshotObject == null) {
            return;
        }

        if (DiscoverUserManager.isLogged()) {
            // Snapshots are remembered under the WebVideoLink type, using the snapshot's thumbnail
            // URL and name.
            saveRememberedCode(snapshotObject.getCode(), RememberedCodeType.WebVideoLink, snapshotObject.getThumbnailUrl(), snapshotObject.getSnapshotName());
        }

        dismiss();
    }

    public final void onLoginStateChanged(Boolean isLogged) {
        // Closes only when the event reports logged out; true leaves the dialog open.
        if (!isLogged) {
            dismiss();
        }
    }

    // ─────────────────────────────────────────────────────────────
    // QR
    // ─────────────────────────────────────────────────────────────

    public final void setupQrLauncher() {
        qrScannerLauncher = QrCodesUtilityKt.registerScanner(
            this,
            scannedValue -> onQrCodeScanned(scannedValue));
    }

    public final Unit onQrCodeScanned(String scannedValue) {
        // An HTTPS URL is opened in an external viewer instead of being treated as a code. Any
        // other scanned text goes through submitCode, including its empty check.
        if (URLUtil.isHttpsUrl(scannedValue)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scannedValue));
            startActivity(intent);
            // dismissAllowingStateLoss does not throw if the host's state was already saved, which
            // can happen while the viewer activity is in front.
            dismissAllowingStateLoss();
        } else {
            submitCode(scannedValue);
        }
        // Null is returned as the value for the Unit-typed scanner callback.
        return null;
    }

    private void onQrCodeClicked(View view) {
        QrCodesUtilityKt.launchScanner(
            getActivity(),
            qrScannerLauncher,
            getString(R.string.Re));
    }

    // ─────────────────────────────────────────────────────────────
    // Editor / keyboard behavior
    // ─────────────────────────────────────────────────────────────

    @Override
    public boolean onEditorAction(TextView textView, int actionId, android.view.KeyEvent event) {
        boolean isGo = (actionId == EditorInfo.IME_ACTION_GO);
        // Either the keyboard's Go action or a hardware Enter key submits. The event is null for
        // IME actions that carry no key event.
        boolean isEnter = (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER);

        if (isGo || isEnter) {
            AndroidUtility.hideKeyboard(textView, this);
            // The return value tells the editor whether the action was consumed: true once a
            // non-empty code was sent, false for an empty one.
            return submitCode(joinBinding.codeEditText.getText().toString());
        }

        return false;
    }

    public final boolean submitCode(String code) {
        if (TextUtils.isEmpty(code)) {
            // An empty code is never sent. The field error is set only while the keyboard is
            // closed; with the keyboard open the call just returns false.
            if (!keyboardVisible) {
                joinBinding.codeEditText.setError(getString(R.string.J0));
            }
            return false;
        }

        // Returns true without waiting for a verdict. The dialog reacts only through its LiveData
        // observers.
        getViewModel().checkDataResidency(code);
        return true;
    }

    public void showInputError() {
        errorShown = true;
        // Cancels any pending dismissal, so closing the keyboard does not close a dialog that is
        // showing an error.
        dismissPending = false;
        setErrorVisible(true);
    }

    public void setErrorVisible(boolean visible) {
        // The flag is recorded even when the view is gone, so isErrorShown stays accurate. Only
        // the input layout update needs the binding.
        errorShown = visible;
        if (joinBinding == null) {
            return;
        }

        if (visible) {
            joinBinding.codeInputLayout.setError(getString(R.string.K0));
        } else {
            joinBinding.codeInputLayout.setError(null);
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Listeners / setup
    // ─────────────────────────────────────────────────────────────

    public final void setupEditorAction() {
        joinBinding.codeEditText.setOnEditorActionListener(this);
    }

    private void setupListeners() {
        joinBinding.cancelButton.setOnClickListener(this::onCancelClicked);
        joinBinding.scanQrButton.setOnClickListener(this::onQrCodeClicked);

        joinBinding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a shown error, so the message disappears as soon as the user
                // starts correcting the code.
                if (isErrorShown(HomePageJoinDialog.this)) {
                    HomePageJoinDialog.this.setErrorVisible(false);
                }
            }
        });
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public final void observeKeyboardVisibility() {
        if (keyboardListener != null) {
            return;
        }

        keyboardListener = KeyboardVisibilityEvent.addLayoutListener(requireActivity(), isOpen -> onKeyboardVisibilityChanged(isOpen));
    }

    public final void onKeyboardVisibilityChanged(boolean isOpen) {
        keyboardVisible = isOpen;

        // Example: with dismissPending true, the keyboard closing dismisses the dialog and clears
        // the flag. The keyboard opening only updates keyboardVisible.
        if (!keyboardVisible && dismissPending) {
            dismiss();
            dismissPending = false;
        }
    }

    public final void setupInputMode() {
        setTitleBarVisible(true);
        setupEditorAction();
    }

    @Override
    public void requestDismiss() {
        dismiss();
    }

    // ─────────────────────────────────────────────────────────────
    // Introspection / history / layout
    // ─────────────────────────────────────────────────────────────

    public static boolean isErrorShown(HomePageJoinDialog dialog) {
        return dialog.errorShown;
    }

    public final void saveRememberedCode(String code, RememberedCodeType type, String thumbnailUrl, String title) {
        long userId = DiscoverUserManager.getUserId();
        RememberedCodeEntry entry = new RememberedCodeEntry(0L, userId, code, type, title, thumbnailUrl);
        // Saved asynchronously, keyed by the current user's id.
        RememberedCodeCache.INSTANCE.saveCodeAsync(userId, entry);
    }

    @Override
    public int getDialogWidth() {
        // Example: a content width of 1080 px and a maximum of 600 px gives 600. A content width
        // of 480 px gives 480.
        int screenWidth = (int) ScreenUtility.getContentSize(requireActivity()).getWidth();
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.J);
        return Math.min(screenWidth, maxWidth);
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
