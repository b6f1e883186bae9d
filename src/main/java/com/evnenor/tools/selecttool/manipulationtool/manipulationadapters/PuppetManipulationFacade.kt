/*
 * Sends each manipulation call to one of five adapter fields, chosen again on every call from the
 * handle type and the puppet type. All the adapters are lateinit, so each one must be assigned
 * before an event is routed to it; if an unassigned adapter is picked, a call throws. Because the
 * adapter is chosen per event, every adapter keeps its own state for the gesture.
 */
package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.tools.selecttool.manipulationtool.ManipulationData
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewType
import com.evnenor.tools.shapetool.isCustomShapeWithPoints

/**
 * Delegates selection tool handle manipulation to the adapter matching the manipulated puppet
 * and the handle type.
 */
class PuppetManipulationFacade : IPuppetManipulationFacade {
    lateinit var shapeSizeAdapter: ShapeSizeManipulationAdapter
    lateinit var rotationAdapter: RotationManipulationAdapter
    lateinit var transformAdapter: TransformManipulationAdapter
    lateinit var textPuppetSizeAdapter: TextPuppetSizeManipulationAdapter
    lateinit var placeHolderSizeAdapter: PlaceHolderSizeManipulationAdapter

    override fun getOperationCount(data: ManipulationData): Int {
        return selectAdapter(data).getOperationCount(data)
    }

    override fun handleMotionEvent(data: ManipulationData) {
        selectAdapter(data).handleMotionEvent(data)
    }

    fun selectAdapter(data: ManipulationData): IPuppetManipulationFacade {
        return when {
            // The branches are checked in order. The rotation handle wins for any puppet. Text and
            // equation puppets are checked before shapes. Custom shapes with points go to the
            // transform adapter before the generic shape branch. Anything left unmatched,
            // including puppets outside these types, falls through to transformAdapter.
            data.viewType == ManipulationViewType.Rotation -> rotationAdapter
            data.puppet is ITextPuppet ||
                    data.puppet is IEquationPuppet -> textPuppetSizeAdapter

            data.puppet is IShapePuppet && (data.puppet as IShapePuppet).isCustomShapeWithPoints -> transformAdapter
            data.puppet is IShapePuppet -> shapeSizeAdapter
            data.puppet is IPlaceholderPuppet -> placeHolderSizeAdapter
            else -> transformAdapter
        }
    }
}
