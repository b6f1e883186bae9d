/*
 * Chooses the view class for one subtrack: ColorSubtrackView for non-eraser drawings, shapes,
 * custom shapes and text, and SubtrackView for everything else.
 */
package com.weltaren.animationscreen.timeline

import android.content.Context
import com.weltaren.animationscreen.timeline.interfaces.ISubtrackView
import com.weltaren.animationscreen.timeline.views.ColorSubtrackView
import com.weltaren.animationscreen.timeline.views.SubtrackView
import com.weltaren.whiteboard.sdk.api.recording.Subtrack
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.SubtrackObjectType

object TimeLineGraphicViewFactory {
    fun createSubtrackView(context: Context, subtrack: Subtrack): ISubtrackView {
        // Colored subtracks for drawings (except eraser), shapes and text
        if (subtrack.objectType == SubtrackObjectType.Drawing && subtrack.lineType != LineType.Eraser
            || subtrack.objectType == SubtrackObjectType.Shape
            || subtrack.objectType == SubtrackObjectType.CustomShape
            || subtrack.objectType == SubtrackObjectType.Text) {
            // Because && binds tighter than ||, the eraser check applies only to Drawing; Shape,
            // CustomShape and Text reach here whatever their lineType.
            return ColorSubtrackView(context, subtrack)
        }
        // Reached by, for example, a Drawing subtrack with an Eraser lineType.
        return SubtrackView(context, subtrack)
    }
}
