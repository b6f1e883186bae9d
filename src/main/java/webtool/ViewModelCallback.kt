package webtool

import com.evnenor.tools.webpuppettool.WebToolView

/**
 * Hands a value of the web tool's WebView clients to the edit view model. Index 0: the load
 * progress in percent. Index 1: a page starts loading; the visit is recorded and the toolbar
 * shows the loading state.
 */
class ViewModelCallback(private val view: WebToolView, private val index: Int) : callbacks.ViewModelCallback {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> view.viewModel.progressEvent.value = value as Int
            1 -> {
                val url = value as String?
                if (url != null) {
                    view.viewModel.navigateTo(url)
                }
                view.viewModel.setLoading(true)
            }
            else -> throw IllegalStateException("no web tool callback of index $index")
        }
    }
}
