/*
 * Declares the shape tool's view, a ToolView that adds nothing of its own.
 */
package com.evnenor.tools.shapetool.views

import android.content.Context
import com.evnenor.tools.ToolView

class ShapeToolView(context: Context?) : ToolView(context)
