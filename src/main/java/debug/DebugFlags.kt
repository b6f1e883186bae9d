package debug

import android.content.pm.ApplicationInfo
import com.weltaren.common.ExplainApplication

/**
 * Whether the running build is a debuggable one, read from the application's flags.
 */
object DebugFlags {

    @JvmStatic
    val enabled: Boolean
        get() = (ExplainApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
