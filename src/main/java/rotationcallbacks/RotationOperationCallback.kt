package rotationcallbacks

import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.interfaces.ISlideChangedListener
import com.evnenor.tools.operationshelpers.ToolOperationHelper
import com.evnenor.tools.selecttool.manipulationtool.manipulationadapters.RotationManipulationAdapter

/**
 * Keeps the rotation adapter's operation helper on the project's current slide: each slide change
 * gives it a new helper built as the tools manager builds the first one.
 */
class RotationOperationCallback(
    private val adapter: RotationManipulationAdapter,
    private val project: IProject?
) : ISlideChangedListener {

    override fun onSlideChanged(oldSlide: ISlide?, newSlide: ISlide) {
        adapter.toolOperationHelper = ToolOperationHelper((project as Project).currentSlide, null, false)
    }
}
