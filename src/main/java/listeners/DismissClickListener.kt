package listeners

import android.view.View
import com.evnenor.videotips.VideoTipLastDialog

/**
 * Index 0: the dismiss button of the last video tip closes it; closing moves the tips flow on.
 */
class DismissClickListener(private val dialog: VideoTipLastDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> dialog.dismiss()
        }
    }
}
