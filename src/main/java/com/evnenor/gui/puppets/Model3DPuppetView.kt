/*
 * Shows a 3D-model puppet as a placeholder. Loading its asset only sets an empty-outline drawable
 * as the background, and hiding or showing the icon does nothing. The rest of its behavior comes
 * from AssetGraphicPuppetBaseView. It also registers as the observer type for 3D-model puppets, so
 * it receives their camera changes.
 */
package com.evnenor.gui.puppets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources

import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.puppets.observers.IModel3DPuppetObserver
import com.evnenor.core.recording.mcie2.tracktypes.Camera3D
import com.evnenor.evnenor.R

class Model3DPuppetView<T : IModel3DPuppet?> : AssetGraphicPuppetBaseView<T>,
    IModel3DPuppetObserver {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun loadAsset() {
        background = AppCompatResources.getDrawable(context, R.drawable.empty_puppet_outline)
    }

    override fun onCamera3DChanged(camera3D: Camera3D) {
        camera3D.toString()
    }

    override fun setIconVisible(visible: Boolean) {
        // nothing to do
    }

    companion object
}
