/*
 * Holds the ProjectPropertiesService and three LiveEvent channels for screen size, transform and
 * save events. It declares no methods.
 */
package com.evnenor.projectmanipulation

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent

class ProjectPropertiesViewModel(internal val projectPropertiesService: ProjectPropertiesService) :
  ViewModel() {
  val screenSizeEvent = LiveEvent<Any>()
  val transformEvent = LiveEvent<Any>()
  val saveEvent = LiveEvent<Any>()

}
