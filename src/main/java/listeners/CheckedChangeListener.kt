package listeners

import android.widget.CompoundButton
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.operationwrappers.propertychangeoperationwrappers.ShapeShadowPropertyChangeOperationWrapper
import com.evnenor.tools.shapetool.views.ShapeSettingsDialog

/**
 * Switch listener of the shape settings dialog: kind 0 the shadow switch (applied to the shape the
 * view model finds, and stored as the shadow preference), kind 1 the switch-to-hand-tool switch,
 * stored inverted as the dialog shows it.
 */
class CheckedChangeListener(private val dialog: ShapeSettingsDialog, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                dialog.viewModel.findShapePuppet()?.let { ShapeShadowPropertyChangeOperationWrapper(it, isChecked).canApply() }
                ApplicationPreferences.getInstance().setSTShadowPresence(isChecked)
            }
            1 -> ApplicationPreferences.getInstance().setSTSwitchToHandTool(!isChecked)
            else -> throw IllegalArgumentException("no shape settings switch of kind $kind")
        }
    }
}
