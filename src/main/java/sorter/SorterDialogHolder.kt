package sorter

import com.evnenor.gui.slidesorter.SorterCustomDialog

/**
 * Gives the thumbnails update dialog the slide sorter it updates for, so cancelling stops the
 * sorter's background pattern work.
 */
class SorterDialogHolder(val sorterDialog: SorterCustomDialog)
