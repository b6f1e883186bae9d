package observers

import com.evnenor.gui.SimpleListAdapter
import com.evnenor.gui.dialogs.ListCustomDialog

/**
 * Item click of a list dialog. Kind 10: the dialog closes and the chosen item goes on to the
 * dialog's click listener.
 */
class ListDialogItemClickListener<T>(
    private val kind: Int,
    private val clickListener: SimpleListAdapter.OnItemClickListener<T>?,
    private val dialog: ListCustomDialog
) : SimpleListAdapter.OnItemClickListener<T> {

    override fun onItemClick(tag: T) {
        when (kind) {
            10 -> {
                dialog.dismiss()
                clickListener?.onItemClick(tag)
            }
            else -> throw IllegalStateException("no item click of kind $kind")
        }
    }
}
