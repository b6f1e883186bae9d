package systembars

import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * System bar calls that exist from API 30 on.
 */
@RequiresApi(30)
object SystemBarsHelper {
    /**
     * Light system bars, so their icons are drawn dark.
     */
    fun setDarkIcons(window: Window) {
        val appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        window.insetsController?.setSystemBarsAppearance(appearance, appearance)
    }
}
