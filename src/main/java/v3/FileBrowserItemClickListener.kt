package v3

import android.view.View
import android.widget.AdapterView
import com.valteTra.SimpleFileBrowser

/**
 * Row click of the debug file browser's list: opens the clicked entry, a directory by listing it
 * and a file by showing its contents.
 */
class FileBrowserItemClickListener(private val browser: SimpleFileBrowser) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        browser.navigate(browser.adapter.getItem(position))
    }
}
