package callbacks

/**
 * Hands a value from the web tool's WebView clients on to the view: the URL of a page that starts
 * loading, or the loading progress in percent.
 */
interface ViewModelCallback : (Any?) -> Unit
