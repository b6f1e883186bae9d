/*
 * Maps shape types and line styles to drawable icon resources and supplies a base border width.
 * getShapeIconRes is the entry point: it answers most types directly and hands stars, arrows,
 * curves and lines to the smaller helpers, passing border and cap styles on only where they decide
 * the icon. Types its when does not list fall back to the same icon as Rect.
 */
package com.weltaren.animationscreen.tools.shapetool

import com.evnenor.evnenor.R
import com.evnenor.utility.ScreenUtility
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

/**
 * Computed once when the file's top-level properties initialize: when DeviceContext.isTablet() is
 * true it is 4 times ScreenUtility.getDensity(), e.g. 8.0 at density 2, otherwise a flat 4.0.
 */
private val baseBorderWidth = if (DeviceContext.isTablet())
    4.0f * ScreenUtility.getDensity()
else 4.0f

/**
 * Only SquareArrow and RoundedSquareArrow get their own icon; Arrow and any other type share the
 * fallback, which is also the solid end-arrow line icon.
 */
fun getArrowShapeIconRes(shapeType: ShapeType) = when (shapeType) {
    ShapeType.SquareArrow -> R.drawable.m1
    ShapeType.RoundedSquareArrow -> R.drawable.j1
    else -> R.drawable.B0
}

fun getBaseBorderWidth(): Float {
    return baseBorderWidth
}

/**
 * Branches are tested top to bottom, so the dashed case with both arrows must stay first; a solid
 * line with only a start arrow matches no branch before else and gets the else icon.
 */
fun getLineIconRes(
    shapeBorderStyle: ShapeBorderStyle,
    shapeStartCapStyle: ShapeEndCapType,
    shapeEndCapStyle: ShapeEndCapType,
) =
    when {
        shapeBorderStyle == ShapeBorderStyle.Dashed
                && shapeStartCapStyle == ShapeEndCapType.Arrow
                && shapeEndCapStyle == ShapeEndCapType.Arrow -> {
            R.drawable.J0
        }
        shapeBorderStyle == ShapeBorderStyle.Dashed
                && shapeEndCapStyle == ShapeEndCapType.Arrow -> {
            R.drawable.K0
        }
        shapeBorderStyle == ShapeBorderStyle.Dashed
                && shapeStartCapStyle == ShapeEndCapType.Arrow -> {
            R.drawable.I0
        }
        shapeBorderStyle == ShapeBorderStyle.Dashed -> {
            R.drawable.L0
        }
        shapeEndCapStyle == ShapeEndCapType.Arrow -> {
            R.drawable.B0
        }
        else -> {
            R.drawable.Y0
        }
    }

/**
 * Star, FivePointStar and any unlisted type all land on the else icon.
 */
fun getStarIconRes(shapeType: ShapeType) =
    when (shapeType) {
        ShapeType.FourPointStar -> {
            R.drawable.T0
        }
        ShapeType.EightPointStar -> {
            R.drawable.O0
        }
        ShapeType.TwelvePointStar -> {
            R.drawable.o1
        }
        else -> {
            R.drawable.S0
        }
    }

/**
 * AnticlockwiseCurve and any other type are served by the else branch.
 */
fun getCurveShapeIconRes(shapeType: ShapeType) =
    when (shapeType) {
        ShapeType.ClockwiseCurve -> {
            R.drawable.F0
        }
        ShapeType.SemiCircle -> {
            R.drawable.k1
        }
        else -> {
            R.drawable.A0
        }
    }

/**
 * The border and cap styles matter only for Line, which uses all three, and Callout, which looks
 * at the start cap alone.
 */
fun getShapeIconRes(
    shapeType: ShapeType,
    shapeBorderStyle: ShapeBorderStyle,
    shapeStartCapStyle: ShapeEndCapType,
    shapeEndCapStyle: ShapeEndCapType,
) =
    when (shapeType) {
        ShapeType.IsoscelesTriangle -> {
            R.drawable.X0
        }
        ShapeType.RightTriangle -> {
            R.drawable.h1
        }
        ShapeType.Rect -> {
            R.drawable.e1
        }
        ShapeType.RoundedRect -> {
            R.drawable.i1
        }
        ShapeType.IsoscelesTrapezoid -> {
            R.drawable.W0
        }
        // Each star type delegates so its icon is decided in getStarIconRes alone.
        ShapeType.Star -> {
            getStarIconRes(shapeType)
        }
        ShapeType.FivePointStar-> {
            getStarIconRes(shapeType)
        }
        ShapeType.FourPointStar-> {
            getStarIconRes(shapeType)
        }
        ShapeType.EightPointStar-> {
            getStarIconRes(shapeType)
        }
        ShapeType.TwelvePointStar-> {
            getStarIconRes(shapeType)
        }
        ShapeType.Elipse -> {
            R.drawable.Q0
        }
        ShapeType.BlockArrow -> {
            R.drawable.C0
        }
        ShapeType.Line -> {
            getLineIconRes(shapeBorderStyle, shapeStartCapStyle, shapeEndCapStyle)
        }
        ShapeType.RectangularTrapezoid -> {
            R.drawable.f1
        }
        ShapeType.Diamond -> {
            R.drawable.N0
        }
        ShapeType.Parallelogram -> {
            R.drawable.b1
        }
        ShapeType.Pentagon -> {
            R.drawable.c1
        }
        ShapeType.Hexagon -> {
            R.drawable.V0
        }
        ShapeType.Octagon -> {
            R.drawable.a1
        }
        // All three arrow types delegate, so Arrow resolves to the helper's fallback icon.
        ShapeType.Arrow -> {
            getArrowShapeIconRes(shapeType)
        }
        ShapeType.SquareArrow -> {
            getArrowShapeIconRes(shapeType)
        }
        ShapeType.RoundedSquareArrow -> {
            getArrowShapeIconRes(shapeType)
        }
        ShapeType.Callout -> {
            // A Callout with an arrow start cap gets a different icon; its end cap is ignored.
            if (shapeStartCapStyle == ShapeEndCapType.Arrow) {
                R.drawable.D0
            } else {
                R.drawable.E0
            }
        }
        ShapeType.Freeform -> {
            R.drawable.U0
        }
        ShapeType.LineChain -> {
            R.drawable.Z0
        }
        ShapeType.CurveChain -> {
            R.drawable.H0
        }
        ShapeType.Cross -> {
            R.drawable.G0
        }
        ShapeType.Factory -> {
            R.drawable.R0
        }
        ShapeType.DecoratedRect -> {
            R.drawable.M0
        }
        ShapeType.QuarterArc -> {
            R.drawable.d1
        }
        ShapeType.SpeechBubble -> {
            R.drawable.l1
        }
        ShapeType.Tick -> {
            R.drawable.n1
        }
        ShapeType.ElbowConnector -> {
            R.drawable.P0
        }
        ShapeType.RightAngle -> {
            R.drawable.g1
        }
        ShapeType.AnticlockwiseCurve,
        ShapeType.ClockwiseCurve,
        ShapeType.SemiCircle -> {
            getCurveShapeIconRes(shapeType)
        }
        else -> {
            R.drawable.e1 // unknown shape
        }
    }
