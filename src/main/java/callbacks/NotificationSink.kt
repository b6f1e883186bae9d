package callbacks

import com.evnenor.core.AudioMicManager
import com.evnenor.gui.ViewModels.CollaborationViewModel

/**
 * Recording state of the local microphone: the view model's mic state follows whether recording
 * started.
 */
class NotificationSink(private val viewModel: CollaborationViewModel) :
    AudioMicManager.IAudioRecordStateListener {
    override fun onRecordStateChanged(recordStarted: Boolean) {
        viewModel.setMicEnabled(recordStarted)
    }
}
