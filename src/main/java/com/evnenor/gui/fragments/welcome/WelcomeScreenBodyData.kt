/*
 * Holds a static table of welcome-screen body entries for each scene, each pairing a string with
 * an optional drawable. The table is exposed only as a read-only map, which WelcomeScreenData
 * reads while building its own per-scene table.
 */
package com.evnenor.gui.fragments.welcome

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.MULTIMEDIA_SCENE
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.OVERVIEW_SCENE
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.PWB_SCENE
import java.util.Collections

/**
 * Zero for either id means no resource; the overview scene's only entry leaves imageRes at that
 * default.
 */
data class WelcomeScreenBodyData(
        @StringRes val textRes: Int = 0,
        @DrawableRes val imageRes: Int = 0
) {
    companion object {
        /**
         * The overview scene has one body, and the PWB and multimedia scenes have four each.
         */
        private val bodiesByScene: MutableMap<WelcomeScreenScene, List<WelcomeScreenBodyData>> = mutableMapOf(
            OVERVIEW_SCENE to listOf(
                    WelcomeScreenBodyData(R.string.Kj),
            ),
            PWB_SCENE to listOf(
                    WelcomeScreenBodyData(R.string.Oj,  R.drawable.d4),
                    WelcomeScreenBodyData(R.string.Pj, R.drawable.e4),
                    WelcomeScreenBodyData(R.string.Qj, R.drawable.f4),
                    WelcomeScreenBodyData(R.string.Rj, R.drawable.g4)
            ),
            MULTIMEDIA_SCENE to listOf(
                    WelcomeScreenBodyData(R.string.Ej, R.drawable.Y3),
                    WelcomeScreenBodyData(R.string.Fj, R.drawable.a4),
                    WelcomeScreenBodyData(R.string.Gj, R.drawable.Z3),
                    WelcomeScreenBodyData(R.string.Hj, R.drawable.X3)
            )
        )

        /**
         * unmodifiableMap wraps the map instead of copying it, so any write through the view
         * throws UnsupportedOperationException.
         */
        private val readOnlyBodiesByScene: Map<WelcomeScreenScene, List<WelcomeScreenBodyData>> = Collections.unmodifiableMap(bodiesByScene)

        fun getBodyDataMap() = readOnlyBodiesByScene
    }
}
