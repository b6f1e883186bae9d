/*
 * Implements the public feature-flag API over the wrapper flag object, turning enable and disable
 * calls into wrapper updates and republishing the wrapper's state as a StateFlow. Writes never
 * touch the store directly. Instead, the onChange callback registered at construction rebuilds the
 * State whenever the wrapper reports a change. delete forwards to a composite that holds the
 * properties passed to addProperty.
 */
package com.weltaren.whiteboard.sdk.source.featureflags

import com.weltaren.whiteboard.sdk.api.featureflags.IFeatureFlags
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.FeatureChangeCallback
import com.weltaren.whiteboard.sdk.source.wrappers.FeatureFlags as WrapperFlags
import kotlinx.coroutines.flow.MutableStateFlow

internal class FeatureFlags(flags: WrapperFlags = WrapperFlags.getFeatureFlags()):
    IFeatureFlags,
    IDeletableComposite {

    /**
     * Declared before featureFlags so that it already exists if the Property delegate calls
     * addProperty while it is being created.
     */
    private val composite: DeletableComposite = DeletableComposite()

    private val featureFlags: WrapperFlags by Property(flags, this)

    /**
     * Seeded with the wrapper's current state and initialized before the init block, so
     * updateStore called from the callback finds it set.
     */
    override val store =
        MutableStateFlow<IFeatureFlags.State>(featureFlags.toState())

    init {
        featureFlags.onChange(FeatureChangeCallback { updateStore(it) })
    }

    override fun addProperty(prop: Property<*>) = composite.addProperty(prop)

    override fun enableEquationEditor(enable: Boolean) = setFlagEnabled(featureFlags.equationEditorFlag(), enable)

    override fun enableMinimap(enable: Boolean) = setFlagEnabled(featureFlags.minimapFlag(), enable)

    override fun enableFlipchartConverter(enable: Boolean) = setFlagEnabled(featureFlags.flipchartConverterFlag(), enable)

    override fun enableVideoRecording(enable: Boolean) = setFlagEnabled(featureFlags.videoRecordingFlag(), enable)

    override fun enableDrawingInstruments(enable: Boolean) = setFlagEnabled(featureFlags.drawingInstrumentsFlag(), enable)

    override fun enableDrawingInstrumentsSettings(enable: Boolean) = setFlagEnabled(featureFlags.drawingInstrumentsSettingsFlag(), enable)

    /**
     * Generic entry point that takes a flag name. The named methods above pass the wrapper's own
     * flag identifiers.
     */
    override fun setEnabled(flag: String, enabled: Boolean) = setFlagEnabled(flag, enabled)

    /**
     * Only forwards to the wrapper. The store reflects the change once the wrapper fires onChange.
     */
    fun setFlagEnabled(flag: String, enable: Boolean) {
        if (enable) {
            featureFlags.enable(flag)
        } else {
            featureFlags.disable(flag)
        }
    }

    private fun updateStore(flags: WrapperFlags) {
        store.value = flags.toState()
    }

    override fun delete() = composite.delete()
}
