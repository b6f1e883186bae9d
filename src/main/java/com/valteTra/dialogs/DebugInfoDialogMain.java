/*
 * Runs the debug information dialog: a rounded dialog whose body is a ComposeView and whose
 * actions come from DebugInfoViewModel as side effects. onCreateView configures the Compose host
 * inside the inflated layout. onViewCreated sets the title, the buttons and non-cancelable
 * behaviour, gets the view model and only then starts collecting effects, because collection reads
 * viewModel. handleSideEffect turns each effect type into one action, such as an info dialog, the
 * file browser, a logcat overlay, a crash, clearing a cache, showing identity preferences, a
 * snackbar or an app restart. The whiteboardSdk field is filled by Hilt when the fragment
 * attaches.
 */
package com.valteTra.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.valteTra.DebugDeviceScreenSize;
import com.valteTra.LogCatOverlay;
import com.valteTra.SimpleFileBrowser;
import com.valteTra.dialogs.compose.ComposeViewExtensionsKt;
import com.valteTra.dialogs.compose.DebugInfoViewModel;
import com.valteTra.dialogs.compose.DebugSideEffect;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.RoundedBaseDialog;
import com.evnenor.gui.events.IOnTwoStateDecisionListener;
import com.evnenor.prometheanidentity.viewmodel.CyvenorProfileViewModel;
import com.evnenor.remoteconfig.RemoteConfigViewModel;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.EEUtility;
import com.google.android.material.snackbar.Snackbar;
import com.weltaren.common.featureaccess.DeviceContext;
import com.evnenor.gui.dialogs.DialogFactory;
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk;

import java.util.Map;

import kotlin.Unit;

import unnamed.CrashTrigger;

/**
 * Attach-time injection comes from the Hilt base class. Implementing the listener lets the base
 * dialog's buttons call onPositiveClicked and onNegativeClicked here.
 */
public class DebugInfoDialogMain extends Hilt_DebugInfoDialogMain implements RoundedBaseDialog.RoundedBaseDialogListener {
  /**
   * Null until injection runs during onAttach. The SDK effect branches depend on it.
   */
  public IWhiteboardSdk whiteboardSdk;

  public DebugInfoViewModel viewModel;

  public static DialogFragment createDialog(@NonNull FragmentManager fragmentManager,
                                            DialogInterface.OnDismissListener dissmisseListener) {
    return null;
  }

  @Override
  public int getDialogWidth() {
    return getResources().getDimensionPixelSize(R.dimen.debug_info_dialog_width);
  }

  @Override
  public int getDialogHeight() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.debug_info_dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The superclass inflates getContentLayoutId into the inherited rootView, where the
    // ComposeView is then looked up.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    ComposeView compose = rootView.findViewById(R.id.debug_info_compose_view);
    ComposeViewExtensionsKt.configureComposeView(compose);

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setTitle("Debug information");
    setTitleTextSize(R.dimen.debug_info_title_text_size);

    setNegativeButtonVisible(true);

    // Sends the dialog's positive and negative button clicks to this fragment.
    setButtonListener(this);
    // With both settings off, back presses and outside taps leave the dialog open, so it closes
    // through a button or the DismissDialog effect.
    setCancelable(false);
    setDismissOnOutsideTouch(false);

    // Scoped to this fragment, so the view model lives only as long as the dialog, and it is built
    // through the Hilt factory from the base class.
    viewModel = new ViewModelProvider(this).get(DebugInfoViewModel.class);
    observeSideEffects();
  }

  public final void observeSideEffects() {
    // getViewLifecycleOwner throws before the view exists, so this must run from onViewCreated or
    // later.
    LifecycleOwner owner = getViewLifecycleOwner();

    SideEffectCollectorKt.collectSideEffects(viewModel,
        owner,
        this::handleSideEffect
    );
  }

  public void handleSideEffect(DebugSideEffect debugSideEffect) {
    // Each effect runs on the fragment; require* calls throw if the dialog is no longer attached.
    // A null effect matches no branch.
    if (debugSideEffect instanceof DebugSideEffect.ShowScreenInfo) {
        FragmentActivity activity = requireActivity();
        DebugDeviceScreenSize.showScreenSizeDialog(activity.getApplicationContext(), activity);
    } else if (debugSideEffect instanceof DebugSideEffect.ShowBuildInfo) {
        String buildInfo = EEUtility.readBuildInfo(requireActivity());
        DialogFactory.showMessageDialog(requireContext(), buildInfo);
    } else if (debugSideEffect instanceof DebugSideEffect.ShowDeviceInfo) {
        String deviceInfo = DeviceUtility.getDebugInfo(requireContext());
        DialogFactory.showMessageDialog(requireContext(), deviceInfo);
    } else if (debugSideEffect instanceof DebugSideEffect.ShowLogcatOverlay) {
        showLogcatOverlay();
    } else if (debugSideEffect instanceof DebugSideEffect.ShowFileBrowser) {
        new SimpleFileBrowser(requireContext()).showBrowser();
    } else if (debugSideEffect instanceof DebugSideEffect.CrashApplication) {
        CrashTrigger.crash("App crash for testing");
    } else if (debugSideEffect instanceof DebugSideEffect.ThrowSdkException) {
        whiteboardSdk.debugThrowException();
    } else if (debugSideEffect instanceof DebugSideEffect.ThrowSdkAbort) {
        whiteboardSdk.debugCrashAbort();
    } else if (debugSideEffect instanceof DebugSideEffect.DeleteRemoteConfig) {
        if (!DeviceContext.isNotPlayStoreTablet()) {
          // Activity-scoped, so this is the same instance the hosting activity uses.
          RemoteConfigViewModel vm = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(RemoteConfigViewModel.class);
          // clearCache runs on a new plain thread, off the main thread, and nothing waits for it
          // to finish.
          new Thread(vm::clearCache).start();
        }
    } else if (debugSideEffect instanceof DebugSideEffect.GetIdentityPreferences) {
        CyvenorProfileViewModel vm = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(CyvenorProfileViewModel.class);
        // showIdentityPreferences runs with the fetched map.
        vm.observeProfileFetched(
            this::showIdentityPreferences
        );
    } else if (debugSideEffect instanceof DebugSideEffect.CleanIdentityPreferences) {
        CyvenorProfileViewModel vm = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())
            .get(CyvenorProfileViewModel.class);
        // The result is ignored, and the callback returns Unit.INSTANCE as a Kotlin function type
        // requires.
        vm.observeProfileDeleted((deleted) -> Unit.INSTANCE);
    } else if (debugSideEffect instanceof DebugSideEffect.DismissDialog) {
        dismiss();
    } else if (debugSideEffect instanceof DebugSideEffect.ShowSnackbar snackbar) {
        Snackbar.make(rootView, snackbar.getMessage(), Snackbar.LENGTH_LONG).show();
    } else if (debugSideEffect instanceof DebugSideEffect.RestartRequired restartRequired) {
        // Empty title, with Restart as the first option and Cancel as the second.
        DialogFactory.showDecisionDialog(requireContext(), "",
            restartRequired.getMessage(), "Restart", "Cancel", true, new IOnTwoStateDecisionListener() {
              @Override
              public void onFirstOption() {
                FragmentActivity activity = requireActivity();
                Intent launchIntent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
                // getLaunchIntentForPackage can return null, in which case the activity still
                // finishes and the process exits without a relaunch.
                if (launchIntent != null) {
                  // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task with
                  // earlier activities removed.
                  launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                  activity.startActivity(launchIntent);
                }
                activity.finish();
                // Ends the current process after the relaunch has been requested, so no in-memory
                // state carries over.
                System.exit(0);
              }

              @Override
              public void onSecondOption() {
                // Cancel hands control back to the callback supplied with the effect.
                restartRequired.getOnCancel().invoke();
              }
            });
    }
  }

  /**
   * Returns Unit so it fits the Kotlin function type that observeProfileFetched expects.
   * String.valueOf renders the map as {key=value, ...}.
   */
  public final Unit showIdentityPreferences(Map<String, String> preferences) {
    DialogFactory.showMessageDialog(
        requireContext(),
        String.valueOf(preferences)
    );

    return Unit.INSTANCE;
  }


  @Override
  public void onNegativeClicked() {

  }

  @Override
  public void onPositiveClicked() {
    dismiss();
  }

  public final void showLogcatOverlay() {
    Activity activity = requireActivity();
    // Removes an overlay left by an earlier request so that repeated requests do not stack
    // overlays.
    LogCatOverlay widget = activity.findViewById(LogCatOverlay.overlayId);
    if (widget != null) {
      widget.removeFromParent();
    }

    var overlay = new LogCatOverlay(activity);
    // Bounds cover the right half of this dialog's root view; for a width of 800 and a height of
    // 600 they are (400, 0, 800, 600).
    overlay.setBounds(rootView.getWidth() / 2, 0,
        rootView.getWidth(), rootView.getHeight());

    // overlay_container is preferred, and root_container is used when the activity has none.
    ViewGroup targetWrapper = (ViewGroup) activity.findViewById(R.id.overlay_container);
    if (targetWrapper == null) {
      targetWrapper = (ViewGroup) activity.findViewById(R.id.root_container);
    }
    var params = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    // The overlay goes into the activity's own layout rather than the dialog.
    targetWrapper.addView(overlay, params);

  }

}
