package listeners

import android.view.View
import com.evnenor.videotips.VideoTipInitialDialog

/**
 * Buttons of the video tips intro: index 0 starts the tips with the first one, index 1 skips them.
 * The intro closes either way.
 */
class DialogClickListener(private val dialog: VideoTipInitialDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.viewModel.nextTip()
            }
            1 -> {
                dialog.dismiss()
                dialog.viewModel.finish()
            }
        }
    }
}
