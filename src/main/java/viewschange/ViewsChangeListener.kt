/*
 * Builds a view for each puppet added to a slide, with the builder's puppet views provider, but
 * only when the sending slide's view group is a SlideViewGroup.
 */
package viewschange

import com.evnenor.animationprojectload.viewsbuilder.ProjectViewsBuilder
import com.evnenor.animationprojectload.viewsbuilder.PuppetViewBuilder
import com.evnenor.core.Slide
import com.evnenor.core.SlideViewGroup
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IPuppetAddedObserver

/**
 * Builds the view of a puppet added to the slide that the builder shows.
 */
class ViewsChangeListener(private val builder: ProjectViewsBuilder) : IPuppetAddedObserver {
    override fun onPuppetAdded(puppet: IGraphicPuppet<*>, notificationSender: Slide) {
        // A view group of any other type, or null, ends the call without building a view.
        val slideView = notificationSender.getViewGroup() as? SlideViewGroup ?: return
        PuppetViewBuilder(puppet, notificationSender, slideView, builder.puppetsViewsProvider, true).buildView()
    }
}
