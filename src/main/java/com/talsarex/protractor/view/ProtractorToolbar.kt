/*
 * Inflates the protractor toolbar layout into this LinearLayout and reports where its circle-type
 * and draw-mode buttons sit. The init block finds the two button groups and marks one child of
 * each as selected. The two Rect getters find a button by id and sum the toolbar, group and button
 * offsets. Both getters depend on the group fields that init assigns.
 */
package com.talsarex.protractor.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.talsarex.R
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.protractor.interfaces.IProtractorToolbar

class ProtractorToolbar(context: Context) : LinearLayout(context), IProtractorToolbar {
	
	lateinit var protractorGroup: LinearLayout
	lateinit var protractorDrawGroup: LinearLayout
	
	override fun getDrawModeRect(mode: ShapeDrawMode): Rect {
		// Line and pie modes map to their own buttons; every other ShapeDrawMode value resolves to
		// the arc button.
		val btnID = when (mode) {
			ShapeDrawMode.DrawLineMode -> R.id.btn_lines
			ShapeDrawMode.DrawPieMode -> R.id.btn_pie
			else -> R.id.btn_arc
		}
		val drawModeIV = findViewById<ImageView>(btnID)
		return computeRectInToolbar(drawModeIV!!, protractorDrawGroup)
	}
	
	override fun getCircleTypeRect(type: DrawCircleType): Rect {
		// Only FullCircleType picks the full-circle button; any other value gets the half-circle
		// one.
		val circleTypeIV = findViewById<ImageView>(
				if (type == DrawCircleType.FullCircleType) R.id.btn_circle_protractor else R
						.id.btn_half_circle_protractor
		)
		return computeRectInToolbar(circleTypeIV!!, protractorGroup)
	}
	
	// Button bounds in the parent's coordinates: toolbar offset + group offset + button offset
	fun computeRectInToolbar(iv: ImageView, layout: LinearLayout): Rect {
		val rect = Rect()
		// View left/top are relative to the direct parent, so the sum is right only while the
		// button sits directly in the group and the group directly in this toolbar. Before layout,
		// sizes and offsets are 0.
		rect.left = left + layout.left + iv.left
		rect.right = rect.left + iv.width
		rect.top = top + layout.top + iv.top
		rect.bottom = rect.top + iv.height
		return rect
	}
	
	companion object {
		@JvmField
		val DEFAULT_INDEX = 0
	}
	
	init {
		LayoutInflater.from(context).inflate(R.layout.protractor_toolbar, this, true)
		protractorGroup = findViewById<LinearLayout>(R.id.protractor_type_layout)!!
		val id = R.id.btn_half_circle_protractor
		// Initially, only the half-circle button is selected in the type group.
		for (i in 0 until protractorGroup.childCount) {
			val child = protractorGroup.getChildAt(i)
			child.isSelected = child.id == id
		}
		protractorDrawGroup = findViewById<LinearLayout>(R.id.draw_type_layout)!!
		val id1 = R.id.btn_pie
		// Initially, only the pie button is selected in the draw group.
		for (i in 0 until protractorDrawGroup.childCount) {
			val child = protractorDrawGroup.getChildAt(i)
			child.isSelected = child.id == id1
		}
	}
}
