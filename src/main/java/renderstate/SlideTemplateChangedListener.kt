package renderstate

import com.evnenor.animationprojectload.viewsbuilder.ProjectViewsBuilder
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.interfaces.ITemplateChangedListener
import com.evnenor.core.types.MCTemplate

/**
 * Redraws the background of the slide that the builder shows when that slide's template changes.
 */
class SlideTemplateChangedListener(private val builder: ProjectViewsBuilder) : ITemplateChangedListener {
    override fun onTemplateChanged(template: MCTemplate?) {
        (builder.currentSlide?.getViewGroup() as? SlideViewGroup)?.setBackgroundTemplate(template)
    }
}
