package contextmenu

import android.view.View
import com.evnenor.backgroundpatterns.views.ChangeBackgroundPatternDialog
import com.evnenor.objectcontextmenu.SlideContextMenuDialog

/**
 * Clicks in the slide context menu; the index picks the action: 0 pastes the copied objects,
 * 1 opens the background editor, 2 clears all drawings. The menu closes afterwards.
 */
class ContextMenuClickListener(private val dialog: SlideContextMenuDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> dialog.objectInspectorViewModel.paste()
            1 -> ChangeBackgroundPatternDialog().apply {
                setStyle(0, android.R.style.Theme_NoTitleBar_Fullscreen)
            }.show(dialog.parentFragmentManager, null)
            2 -> dialog.objectInspectorViewModel.clearAllDrawings()
        }
        dialog.dismiss()
    }
}
