package callbacks

/**
 * Told by the web tool's WebView clients when a page has finished loading; the title is null when
 * the page load recorded an error.
 */
interface ClientCallback {
    fun onPageFinished(url: String, title: String?)
}
