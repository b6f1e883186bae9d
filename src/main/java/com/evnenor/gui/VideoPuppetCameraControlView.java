/*
 * Wires a camera recording panel (record, stop and switch-camera buttons plus elapsed-time and
 * size labels) to an IVideoPuppetRecordControl and mirrors that control's state back into the
 * buttons. The control is supplied through setVideoControl, button listeners are attached in
 * onAttachedToWindow, and onClick drives the control while toggling the activity-wide recording
 * button through a UI-handler message. State changes may arrive on any thread and are posted to
 * the main looper before updateButtonsForState touches views. Recording is refused while a
 * collaboration session is starting or started.
 */
package com.evnenor.gui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.collaboration.session.CollaborationSession;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.videopuppet.IOnVideoPuppetStateChangedListener;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetCameraControlView;
import com.evnenor.core.puppets.videopuppet.IVideoPuppetRecordControl;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.evnenor.R;
import com.evnenor.gui.ViewModels.CollaborationViewModel;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.gui.views.tooltips.TooltipCompat;
import com.evnenor.utility.DeviceUtility;
import com.evnenor.utility.TimeUtility;

public class VideoPuppetCameraControlView extends RoundedRelativeLayout implements View.OnClickListener, IVideoPuppetCameraControlView, IOnVideoPuppetStateChangedListener
{

    /**
     * Stays null until setVideoControl receives a non-null control; every click branch checks it
     * first.
     */
    public IVideoPuppetRecordControl recordControl;

    /**
     * Found in onAttachedToWindow, so it is null before the view is attached.
     */
    public TextView elapsedTimeView;

    public TextView recordSizeView;

    /**
     * Bound to the main looper so state callbacks from any thread update views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Obtained in the constructor and cleared in onDetachedFromWindow; onClick tolerates it being
     * null.
     */
    public CollaborationViewModel viewModel;

    public VideoPuppetCameraControlView(@NonNull Context context)
    {
        this(context, null);
    }

    public VideoPuppetCameraControlView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        recordControl = null;
        elapsedTimeView = null;
        recordSizeView = null;
        // The cast requires the context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        viewModel = new ViewModelProvider((FragmentActivity) context, ViewModelFactory.getInstance()).get(CollaborationViewModel.class);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each button is optional in the layout, so every lookup is null-checked before wiring.
        View recordButton = this.findViewById(R.id.videopuppet_camera_record_button);
        if(recordButton != null)
        {
            recordButton.setOnClickListener(this);
            TooltipCompat.setTooltip(recordButton, getContext().getString(R.string.videopuppet_start_camera_recording));
        }

        View stopRecordButton = this.findViewById(R.id.videopuppet_camera_stoprecord_button);
        if(stopRecordButton != null)
        {
            // Stop starts disabled; updateElapsedAndSize enables it once at least one unit of
            // elapsed time is reported.
            stopRecordButton.setEnabled(false);
            stopRecordButton.setOnClickListener(this);
            TooltipCompat.setTooltip(stopRecordButton, getContext().getString(R.string.videopuppet_stop_camera_recording));
        }

        View cameraChangeButton = this.findViewById(R.id.videopuppet_camera_change_button);
        if(cameraChangeButton != null) {
            cameraChangeButton.setOnClickListener(this);
            // With zero or one camera, switching is disabled and dimmed to half opacity, and no
            // tooltip is set.
            if(DeviceUtility.getCameraCount() <= 1){
                cameraChangeButton.setEnabled(false);
                cameraChangeButton.setAlpha(0.5f);
            }else{
                TooltipCompat.setTooltip(cameraChangeButton, getContext().getString(R.string.videopuppet_switch_camera_content_description));
            }
        }

        elapsedTimeView = (TextView) this.findViewById(R.id.videopuppet_camera_elapsed_time_tview);
        recordSizeView = (TextView) this.findViewById(R.id.videopuppet_camera_record_size_tview);
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == R.id.videopuppet_camera_record_button)
        {
            if(recordControl != null)
            {
                CollaborationViewModel viewModel = this.viewModel;

                if(viewModel != null)
                {
                    LiveData<CollaborationViewModel.SessionStatus> sessionStatus = viewModel.getSessionStatus();

                    if(sessionStatus != null)
                    {
                        CollaborationViewModel.SessionStatus status = sessionStatus.getValue();

                        // Starting is blocked as well as Started, so recording cannot begin while
                        // a session is being set up; the snackbar return happens before the
                        // control is touched.
                        if(status != null && (status.getState() == CollaborationSession.SessionState.Started || status.getState() == CollaborationSession.SessionState.Starting))
                        {
                            DialogFactory.showSnackbar(R.string.videopuppet_camera_recording_not_allowed_in_collaboration);
                            return;
                        }
                    }
                }

                // The control is paused first, then this view is registered as camera view (for
                // elapsed/size updates) and as state listener so onStateChanged receives later
                // transitions.
                recordControl.pauseRecording();
                recordControl.setCameraView(this);
                recordControl.addRecordStateListener(this);

                // In a read-only project, recording is switched off and the global record button
                // is left as it was; otherwise the global button is turned off before recording is
                // enabled.
                if (((Project) ActivityInterfaceProvider.getInstance().getProject()).isReadOnly())
                {
                    recordControl.setRecordingEnabled(false);
                }
                else
                {
                    setGlobalRecordingButtonOnOff(false);

                    recordControl.setRecordingEnabled(true);
                }
            }
        }
        else if (v.getId() == R.id.videopuppet_camera_stoprecord_button)
        {
            if(recordControl != null)
            {
                // Stopping restores the global button and unregisters this view before toggling,
                // so no further elapsed/size updates reach it.
                setGlobalRecordingButtonOnOff(true);

                recordControl.setCameraView(null);
                recordControl.toggleRecording();
            }
        }
        else if (v.getId() == R.id.videopuppet_camera_change_button)
        {
            if(recordControl != null)
            {
                // Switching camera is carried out as a stop followed by a start on the same
                // control.
                recordControl.stopRecording();
                recordControl.startRecording();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregisters this view so the control no longer calls back into a detached view.
        if(recordControl != null) {
            recordControl.setCameraView(null);
        }

        this.viewModel = null;
    }

    @Override
    public void setDefaultUIState()
    {
        // INVISIBLE rather than GONE keeps the stop button's layout space reserved.
        findViewById(R.id.videopuppet_camera_record_button).setVisibility(View.VISIBLE);
        findViewById(R.id.videopuppet_camera_stoprecord_button).setVisibility(View.INVISIBLE);

        setGlobalRecordingButtonOnOff(true);
    }

    /**
     * A null argument is ignored and the previous control is kept.
     */
    public void setVideoControl(IVideoPuppetRecordControl videoControl)
    {
        if(videoControl != null)
        {
            recordControl = videoControl;
            recordControl.setCameraView(this);
        }
    }

    /**
     * Static and given the view explicitly so it can run from the posted lambda; states other than
     * pause and recording leave the UI unchanged.
     */
    public static void updateButtonsForState(VideoPuppetCameraControlView view, MultimediaState state)
    {
        switch (state)
        {
            case MultimediaStatePause:
            {
                // On pause the view is re-registered for preview, the record button is shown and
                // enabled, and switching is re-enabled only on devices with more than one camera.
                view.recordControl.setPreviewView(view);

                view.findViewById(R.id.videopuppet_camera_stoprecord_button).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.videopuppet_camera_record_button).setVisibility(View.VISIBLE);
                view.findViewById(R.id.videopuppet_camera_record_button).setEnabled(true);

                View pausedSwitchButton = view.findViewById(R.id.videopuppet_camera_change_button);
                if (pausedSwitchButton != null && DeviceUtility.getCameraCount() > 1) {
                    pausedSwitchButton.setEnabled(true);
                    pausedSwitchButton.setAlpha(1f);
                }

                view.setGlobalRecordingButtonOnOff(true);

                break;
            }
            case MultimediaStateRecording:
            {
                // While recording, the record button is hidden and disabled and the stop button is
                // shown in its place.
                view.findViewById(R.id.videopuppet_camera_record_button).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.videopuppet_camera_record_button).setEnabled(false);

                View stopButton = view.findViewById(R.id.videopuppet_camera_stoprecord_button);
                if (stopButton != null) {
                    stopButton.setVisibility(View.VISIBLE);
                }

                // Switching camera is disabled while recording. The pause case turns it back on
                // when the device has more than one camera.
                View switchButton = view.findViewById(R.id.videopuppet_camera_change_button);
                switchButton.setEnabled(false);
                switchButton.setAlpha(0.5f);
                break;
            }
            default:
                break;
        }
    }

    public final void updateElapsedAndSize(int elapsedTime,int size)
    {
        // Example: elapsedTime 0 leaves stop disabled, while 1 or more enables it, so a recording
        // cannot be stopped in its very first moment.
        if(elapsedTime >= 1)
        {
            findViewById(R.id.videopuppet_camera_stoprecord_button).setEnabled(true);
        }
        // Negative values are skipped without changing the labels; for elapsedTime 75 and size 12
        // the time text comes from TimeUtility and the size label reads "12MB".
        if(elapsedTime >= 0 && size >= 0 && recordControl != null)
        {
            elapsedTimeView.setText(TimeUtility.formatMinuteSecondInt(elapsedTime));
            recordSizeView.setText(size + "MB");
        }
    }

    @Override
    public final void onStateChanged(MultimediaState state)
    {
        // Callbacks may come off the UI thread, so the update is posted to the main-looper handler
        // with the captured state.
        this.handler.post(() -> updateButtonsForState(this, state));
    }

    private void setGlobalRecordingButtonOnOff(boolean turnOn)
    {
        // Configure data
        Bundle bundle = new Bundle();
        // The receiving handler reads the flag under this key; true turns the global record button
        // on and false turns it off.
        bundle.putBoolean("GlobalRecBtnState", turnOn);

        // Configure interface and send
        ActivityInterfaceProvider provider = ActivityInterfaceProvider.getInstance();
        // Without a registered UI handler the request is silently dropped.
        if(provider.hasHandler())
        {
            // Message.obtain takes a pooled message addressed to the provider's UI handler with
            // what value 6.
            Message message = Message.obtain(provider.uiHandler, 6);
            message.setData(bundle);
            provider.uiHandler.sendMessage(message);
        }
    }
}
