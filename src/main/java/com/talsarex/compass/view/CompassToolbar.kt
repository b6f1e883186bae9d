/*
 * Hosts the compass's toolbar buttons and reports their bounds and selection state through
 * ICompassToolbar. Bounds are given in the coordinates of the toolbar's parent, by adding the
 * toolbar's offset to each button's offset. Arc and pie act as a pair in which exactly one is
 * selected, starting with arc. Mark center and pen color are set independently.
 */
package com.talsarex.compass.view

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.talsarex.compass.interfaces.CompassButtonType
import com.talsarex.compass.interfaces.ICompassToolbar
import com.talsarex.databinding.CompassToolbarBinding

class CompassToolbar(context: Context) : LinearLayout(context), ICompassToolbar {

    val binding: CompassToolbarBinding


    init {
        // The layout is inflated with attachToRoot false and then added, so the root is attached
        // once while still using this layout for its params.
        val binding = CompassToolbarBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        this.binding = binding
        // 默认设置选中弧形
        binding.btnArc.isSelected = true
    }

    /**
     * 获取控件的显示范围
     * @param view ImageView 表示需要获取作标的图片按钮
     */
    fun getViewRect(view: ImageView): Rect {
        val rect = Rect()

        // 获取控件位于工具条的左上角
        rect.left = left + view.left
        // With the toolbar at left 100 and a button at left 24 and width 48, the rect spans 124 to
        // 172.
        rect.right = rect.left + view.width
        rect.top = top + view.top
        rect.bottom = rect.top + view.height

        return rect
    }

    override fun getButtonRect(compassButtonType: CompassButtonType): Rect {
        return when (compassButtonType) {
            CompassButtonType.MARK_CENTER_BUTTON -> getViewRect(binding.btnMarkCenter)
            CompassButtonType.PEN_COLOR_BUTTON -> getViewRect(binding.btnPenColor)
            CompassButtonType.ARC_SHAPE_BUTTON -> getViewRect(binding.btnArc)
            CompassButtonType.PIE_SHAPE_BUTTON -> getViewRect(binding.btnPie)
        }
    }

    override fun setButtonSelected(compassButtonType: CompassButtonType, isSelected: Boolean) {
        when (compassButtonType) {
            CompassButtonType.MARK_CENTER_BUTTON -> {
                // The button takes the given isSelected value.
                val flag=isSelected
                binding.btnMarkCenter.isSelected =flag
            }
            CompassButtonType.ARC_SHAPE_BUTTON, CompassButtonType.PIE_SHAPE_BUTTON -> {
                // The isSelected argument is ignored here: choosing PIE gives arc false and pie
                // true.
                binding.btnArc.isSelected = compassButtonType == CompassButtonType.ARC_SHAPE_BUTTON
                binding.btnPie.isSelected = compassButtonType == CompassButtonType.PIE_SHAPE_BUTTON
            }
            CompassButtonType.PEN_COLOR_BUTTON -> {
                // The pen colour button is set to the given value.
                binding.btnPenColor.isSelected = isSelected
            }
        }
    }
}
