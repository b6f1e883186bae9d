package messaging

import android.content.DialogInterface
import com.evnenor.cloudservices.projectSync.SyncServiceObserver

/**
 * Button of DialogFactory's sync progress dialog: index 0 (positive) gives the observer its first
 * option, index 1 (negative) its second.
 */
class SyncObserverClickListener(
    private val observer: SyncServiceObserver?,
    private val index: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (index) {
            0 -> observer?.onFirstOption()
            1 -> observer?.onSecondOption()
            else -> throw IllegalStateException("no sync dialog button of index $index")
        }
    }
}
