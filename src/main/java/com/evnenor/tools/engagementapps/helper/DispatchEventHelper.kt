/*
 * Binds an IDispatchEventHelper to one app view, held internally as view, and adds no behavior of
 * its own.
 */
package com.evnenor.tools.engagementapps.helper

import com.evnenor.tools.engagementapps.interfaces.IDispatchEventHelper
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class DispatchEventHelper(internal val view: EngagementAppBaseView): IDispatchEventHelper {

}
