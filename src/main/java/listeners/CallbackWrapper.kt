package listeners

import android.view.View
import com.evnenor.core.puppets.shapepuppet.ShapeType
import com.evnenor.tools.shapetool.CustomShapeType
import com.evnenor.tools.shapetool.PersistentShapeTypes
import com.evnenor.tools.shapetool.views.ShapeToolChoiceDialog
import pl.norvodor.nativeapi.types.MCActionType
import pl.norvodor.view.keyboards.Keyboard
import pl.norvodor.view.keyboards.StandardKeyboard

/**
 * Click on a key of the standard math keyboard (kind 0 there: the key is typed; 1 switches between
 * letters and numbers, 2 and 3 are the shift keys, 4 backspace, 5 new line, 6 hides the keyboard), or on a shape
 * icon of the shape choice dialog, where the kind names the shape: 0 rectangle, 5 rounded
 * rectangle, 6 line, 7 arrow, 8 rounded arrow, 9 star, 10 ellipse, and the custom shapes 11
 * isosceles triangle, 1 right triangle, 2 parallelogram, 3 isosceles trapezoid, 4 rectangular
 * trapezoid. A chosen shape is saved as the shape tool's type and its icon takes the focus.
 */
class CallbackWrapper(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (target) {
            is StandardKeyboard -> when (kind) {
                0 -> StandardKeyboard.onKeyClick(target, view)
                1 -> {
                    target.inputType = when (target.inputType) {
                        StandardKeyboard.INPUT_TYPE.NUMBERS, StandardKeyboard.INPUT_TYPE.SYMBOLS -> StandardKeyboard.INPUT_TYPE.LOWERCASE
                        else -> StandardKeyboard.INPUT_TYPE.NUMBERS
                    }
                    target.updateShiftKeyAppearance()
                    target.refreshFragment()
                }
                2, 3 -> target.toggleShift()
                4 -> target.callback?.handleAction(MCActionType.MCSupportedActionTypeDeleteBackward)
                5 -> target.callback?.handleAction(MCActionType.MCSupportedActionTypeNewLine)
                6 -> (target.parentFragment as? Keyboard)?.changeListener?.hideKeyboard()
                else -> throw IllegalStateException("no keyboard click of kind $kind")
            }
            is ShapeToolChoiceDialog -> {
                val shapeTypes = when (kind) {
                    0 -> PersistentShapeTypes(ShapeType.Rectangle, CustomShapeType.None)
                    5 -> PersistentShapeTypes(ShapeType.RoundedRectangle, CustomShapeType.None)
                    6 -> PersistentShapeTypes(ShapeType.Line, CustomShapeType.None)
                    7 -> PersistentShapeTypes(ShapeType.Arrow, CustomShapeType.None)
                    8 -> PersistentShapeTypes(ShapeType.RoundedArrow, CustomShapeType.None)
                    9 -> PersistentShapeTypes(ShapeType.Star, CustomShapeType.None)
                    10 -> PersistentShapeTypes(ShapeType.Ellipse, CustomShapeType.None)
                    11 -> PersistentShapeTypes(ShapeType.Custom, CustomShapeType.IsoscelesTriangle)
                    1 -> PersistentShapeTypes(ShapeType.Custom, CustomShapeType.RightTriangle)
                    2 -> PersistentShapeTypes(ShapeType.Custom, CustomShapeType.Parallelogram)
                    3 -> PersistentShapeTypes(ShapeType.Custom, CustomShapeType.IsoscelesTrapezoid)
                    4 -> PersistentShapeTypes(ShapeType.Custom, CustomShapeType.RectangularTrapezoid)
                    else -> throw IllegalStateException("no shape click of kind $kind")
                }
                target.applyShapeTypes(shapeTypes)
                target.updateFocus(view)
            }
            else -> throw IllegalStateException("no click callback for ${target.javaClass.name}")
        }
    }
}
