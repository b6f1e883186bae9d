/*
 * Reports protractor use to analytics each time the circle type changes. A full circle counts as
 * Protractor, a half circle as HalfProtractor, and other types and draw-mode changes report
 * nothing.
 */
package com.evnenor.tools.mathtools

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.AnalyticsMathToolType
import com.talsarex.common.enums.DrawCircleType
import com.talsarex.common.enums.ShapeDrawMode
import com.talsarex.protractor.observer.IProtractorObserver

class ProtractorAnalytics: IProtractorObserver {
    override fun onDrawModeChanged(newMode: ShapeDrawMode) {
        // Intentionally empty
    }

    /**
     * Every switch is reported, so toggling full, half, full records three uses.
     */
    override fun onCircleTypeChanged(newType: DrawCircleType) {
        when (newType) {
            DrawCircleType.FullCircleType -> {
                AnalyticsUtility.notifyMathToolUsed(AnalyticsMathToolType.Protractor)
            }
            DrawCircleType.HalfCircleType -> {
                AnalyticsUtility.notifyMathToolUsed(AnalyticsMathToolType.HalfProtractor)
            }
            else -> {}
        }
    }
}
