/*
 * Computes the renderer's UI edge insets as a base margin plus the size of each bar that currently
 * occupies that edge, then converts from pixels by dividing by the screen density.
 * updateEdgeInsets reads the base margin once and passes it through the four adjust functions.
 * Each adjust function reads the bar containers' constraints, visibility and measured size from
 * barsLayoutManager at call time. A bar whose width or height is still 0, such as one not yet laid
 * out, adds nothing. The renderer is looked up once, at construction, and is reused for every
 * update.
 */
package com.weltaren.animationscreen.workspaces

import android.content.res.Resources
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.evnenor.evnenor.R
import com.evnenor.workspaces.BarsLayoutManager
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.homescreen.loadproject.DensityProvider
import com.weltaren.whiteboard.sdk.api.renderer.IProjectRenderer
import com.weltaren.whiteboard.sdk.source.wrappers.EdgeInsets

import dagger.hilt.android.EntryPointAccessors

class EdgeInsetsCalculator(val barsLayoutManager: BarsLayoutManager) : IEdgeInsetsCalculator {

    /**
     * Resolved through the Hilt entry point on the application instance, so it does not depend on
     * the calling view or activity.
     */
    val renderer: IProjectRenderer =
        EntryPointAccessors.fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        ).renderer

    override fun updateEdgeInsets(resources: Resources) {
        // The margin is in pixels, and each adjusted side is divided by density below, so 32px at
        // density 2.0 becomes 16 before it reaches EdgeInsets.
        val standardMargin = resources.getDimensionPixelSize(R.dimen.H1).toDouble()
        val density = DensityProvider.density
        renderer.setUIEdgeInsets(
            EdgeInsets.Make(
                adjustTop(standardMargin) / density,
                adjustLeft(standardMargin) / density,
                adjustBottom(standardMargin) / density,
                adjustRight(standardMargin) / density,
            )
        )
    }

    fun adjustLeft(leftMargin: Double): Double {
        val staticToolbarContainer = barsLayoutManager.getStaticToolbar().getContainer()
        val staticToolbarLayoutParams =
            staticToolbarContainer.layoutParams as? ConstraintLayout.LayoutParams
        // Layout params that are not ConstraintLayout params give null here, so the condition
        // fails and only the margin is returned. Example: margin 32 and a visible toolbar 120px
        // wide give 152.
        return if (staticToolbarLayoutParams?.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID
                && staticToolbarContainer.visibility == View.VISIBLE
                && staticToolbarContainer.width > 0
        ) {
            leftMargin + staticToolbarContainer.width
        } else {
            leftMargin
        }
    }

    fun adjustRight(rightMargin: Double): Double {
        val staticToolbarContainer = barsLayoutManager.getStaticToolbar().getContainer()
        val splitSecondBarContainer = barsLayoutManager.getSplitSecondBar()?.getContainer()
        // The static toolbar counts on the right when it is not anchored to the parent's left edge
        val staticToolbarOnRight =
            (staticToolbarContainer.layoutParams as? ConstraintLayout.LayoutParams)?.leftToLeft != ConstraintLayout.LayoutParams.PARENT_ID
        // The split second bar takes priority, so when it is showing, the static toolbar's width
        // is not added even if it is on the right.
        return when {
            splitSecondBarContainer != null
                    && splitSecondBarContainer.visibility == View.VISIBLE
                    && splitSecondBarContainer.width > 0 -> {
                rightMargin + splitSecondBarContainer.width
            }

            staticToolbarOnRight
                    && staticToolbarContainer.visibility == View.VISIBLE
                    && staticToolbarContainer.width > 0 -> {
                rightMargin + staticToolbarContainer.width
            }

            else -> {
                rightMargin
            }
        }
    }

    fun adjustTop(topMargin: Double): Double {
        val navigationBarContainer = barsLayoutManager.getNavigationBar().getContainer()
        val controlBarContainer = barsLayoutManager.getControlBar().getContainer()
        // The control bar counts at the top when it has no bottom-to-bottom constraint
        val controlBarFullWidth =
            (controlBarContainer.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom == ConstraintLayout.LayoutParams.UNSET
        var topMarginWithNavBar =
            if (navigationBarContainer.visibility == View.VISIBLE
                && navigationBarContainer.height > 0
            ) {
                topMargin + navigationBarContainer.height
            } else {
                topMargin
            }
        // Both heights stack: margin 32, navigation bar 56 and a top control bar 48 give 136.
        return if (controlBarFullWidth
            && controlBarContainer.visibility == View.VISIBLE
            && controlBarContainer.height > 0
        ) {
            topMarginWithNavBar += controlBarContainer.height
            topMarginWithNavBar
        } else {
            topMarginWithNavBar
        }
    }

    fun adjustBottom(bottomMargin: Double): Double {
        val controlBarContainer = barsLayoutManager.getControlBar().getContainer()
        val controlBarToBottom =
            (controlBarContainer.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID

        return if (
            controlBarToBottom
            && controlBarContainer.visibility == View.VISIBLE
            && controlBarContainer.height > 0
        ) {
            bottomMargin + controlBarContainer.height
        } else {
            bottomMargin
        }
    }
}
