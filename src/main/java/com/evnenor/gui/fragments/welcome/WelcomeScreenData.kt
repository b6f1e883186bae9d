/*
 * Builds a static table of one welcome screen per scene, with a header image, a title, a body list
 * and two button labels. Each body list is taken from the map in WelcomeScreenBodyData. The table
 * is exposed through a read-only view returned by getDataByScene.
 */
package com.evnenor.gui.fragments.welcome

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evnenor.evnenor.R
import com.evnenor.gui.fragments.welcome.WelcomeScreenBodyData.Companion.getBodyDataMap
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.MULTIMEDIA_SCENE
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.OVERVIEW_SCENE
import com.evnenor.gui.fragments.welcome.WelcomeScreenScene.PWB_SCENE
import java.util.Collections

/**
 * positiveBtn and negativeBtn are string resources; the multimedia scene sets negativeBtn to 0, so
 * it has no second label resource.
 */
data class WelcomeScreenData(
        @DrawableRes  val headerImg: Int,
        @StringRes  val headerTitle: Int,
        val bodyData: List<WelcomeScreenBodyData>,
        @StringRes val positiveBtn: Int,
        @StringRes val negativeBtn: Int
) {
    companion object {
        /**
         * The !! lookups run while the companion object is initialized, so a scene missing from
         * the body map would throw NullPointerException the first time this class is used. That is
         * why every scene listed here must also have an entry in the body table.
         */
        private val dataByScene: MutableMap<WelcomeScreenScene, WelcomeScreenData> =
            mutableMapOf(
                OVERVIEW_SCENE to WelcomeScreenData(
                        R.drawable.b4,
                        R.string.Lj,
                        getBodyDataMap()[OVERVIEW_SCENE]!!,
                        R.string.Nj,
                        R.string.Mj
                ),
                PWB_SCENE to WelcomeScreenData(
                        R.drawable.c4,
                        R.string.Sj,
                        getBodyDataMap()[PWB_SCENE]!!,
                        R.string.Uj,
                        R.string.Tj
                ),
                MULTIMEDIA_SCENE to WelcomeScreenData(
                        R.drawable.W3,
                        R.string.Ij,
                        getBodyDataMap()[MULTIMEDIA_SCENE]!!,
                        R.string.Jj,
                        0
                )
            )

        /**
         * Read-only wrapper returned by getDataByScene; any put or remove through it throws
         * UnsupportedOperationException.
         */
        private val readOnlyDataByScene: Map<WelcomeScreenScene, WelcomeScreenData> = Collections.unmodifiableMap(dataByScene)

        fun getDataByScene() = readOnlyDataByScene
    }
}
