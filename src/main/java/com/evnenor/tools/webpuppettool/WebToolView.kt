/*
 * Lets the user browse inside a web puppet while editing it: the puppet's WebView and a new
 * address box are lifted into this tool view and driven from here. Construction starts a browse
 * operation in the view model, takes the WebView out of the puppet's container, configures it,
 * keeps both views aligned with the puppet through observers, and then restores or loads a page.
 * Typed addresses and page info updates are turned into payloads for the browse operation.
 * saveAndDetach is the required counterpart: it stores a snapshot and the page state on the
 * puppet, puts the WebView back into its container and clears the view model so another instance
 * can be built.
 */
package com.evnenor.tools.webpuppettool

import listeners.AddressEditorActionListener
import callbacks.WebScrollFinishedListener
import runnables.SaveWebSnapshotRunnable
import webtool.AddressFocusListener
import webtool.ClientCallback
import webtool.EditTextTouchListener
import webtool.IndexedObserver
import webtool.ViewModelCallback
import webtool.WebDownloadListener

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.EditText

import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

import com.weltaren.common.ExplainApplication
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.evnenor.R
import com.evnenor.gui.puppets.webpuppet.WebPuppetView
import com.evnenor.gui.views.NoImageEditText
import com.evnenor.gui.views.observableView.IObservableView
import com.evnenor.gui.views.puppetviews.CustomWebView
import com.evnenor.operations.BrowseOperation
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.sources.youtube.YoutubeUtility
import com.evnenor.tools.ToolView
import com.evnenor.tools.operationwrappers.BrowseOperationWrapper
import com.evnenor.utility.AndroidUtility

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Positions its children only at the origin and sizes them from their layout params, so where they
 * appear depends on the transforms that syncTransform applies.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class WebToolView(context: Context, val puppet: IWebPuppet, val viewModel: EditWebPuppetViewModel) : ToolView(context) {

    companion object {
        @JvmField
        val DEFAULT_USER_AGENT = WebSettings.getDefaultUserAgent(ExplainApplication.instance)
    }

    /**
     * Held as a field because loadUrl changes its userAgentString whenever the user agent mode is
     * reapplied.
     */
    private val webViewClient = CustomWebViewClient()
    lateinit var webView: CustomWebView

    private val sourceUrlView: NoImageEditText
    /**
     * The mode last applied to the WebView; loadUrl compares the stored preference against it to
     * decide whether to reapply the agent.
     */
    private var userAgentMode: UserAgentMode
    private val addressBox: EditText
    /**
     * Both observers are kept so saveAndDetach can remove them; they stay null when the puppet
     * view is not an IObservableView.
     */
    private var webViewObserver: WebViewObserver? = null
    private var addressBoxObserver: WebViewObserver? = null

    private val supportedTypes = setOf(1, 3, 0)

    /**
     * Each of these is registered on a view model event in init and must be the same instance that
     * saveAndDetach later removes.
     */
    private val navigationObserver = WebToolViewObserver(this)
    private val addressObserver = IndexedObserver(this, 0)
    private val canGoBackObserver = IndexedObserver(this, 1)
    private val loadingObserver = IndexedObserver(this, 2)
    private val progressObserver = IndexedObserver(this, 3)
    private val titleObserver = IndexedObserver(this, 4)
    private val urlStateObserver = IndexedObserver(this, 5)

    /**
     * Looked up from the puppet view on every access; a missing or differently typed view makes
     * the cast throw.
     */
    private val webPuppetContainer: WebPuppetContainer
        get() = puppet.view.findViewById<View>(R.id.web_object_content_container) as WebPuppetContainer


    init {
        // The context must be a FragmentActivity, otherwise the cast throws; it is the lifecycle
        // owner for all the view model observers below.
        val canvasActivity = context as FragmentActivity

        val webChromeClient = CustomWebChromeClient(WeakReference(canvasActivity))

        // With no stored preference, the Mobile mode is used; loadUrl applies the same fallback.
        userAgentMode = ApplicationPreferences.getUserAgentMode() ?: UserAgentMode.Mobile

        webViewClient.loadingCallback = ViewModelCallback(this, 1)
        webViewClient.pageListener = ClientCallback(this, 1)

        webChromeClient.progressCallback = ViewModelCallback(this, 0)
        webChromeClient.pageListener = ClientCallback(this, 0)

        // Observers are bound to the activity's lifecycle, so LiveData also drops them when the
        // activity is destroyed, apart from the explicit removal in saveAndDetach.
        viewModel.reloadEvent.observe(canvasActivity, navigationObserver)
        viewModel.backEvent.observe(canvasActivity, addressObserver)
        viewModel.closeEvent.observe(canvasActivity, canGoBackObserver)
        viewModel.stateEvent.observe(canvasActivity, loadingObserver)
        viewModel.errorEvent.observe(canvasActivity, progressObserver)
        viewModel.loadingEvent.observe(canvasActivity, titleObserver)
        viewModel.titleEvent.observe(canvasActivity, urlStateObserver)

        // Only one browse operation may be pending at a time; saveAndDetach sets browseWrapper
        // back to null, which lets the next instance pass this check.
        if (viewModel.browseWrapper != null) {
            throw IllegalStateException("old operation not finished")
        }

        // The wrapper and puppet are set before any listener is attached, because the address box
        // watcher reads both and returns early when either is null.
        viewModel.browseWrapper = BrowseOperationWrapper()
        viewModel.browseWrapper!!.startOperation(puppet)
        viewModel.puppet = puppet

        val puppetView = puppet.view
        val viewBinding = (puppetView as WebPuppetView).binding

        sourceUrlView = viewBinding.urlAddressBox.urlEditText

        val puppetContainerView = viewBinding.webObjectContentContainer

        // Inflated without attaching so it can be added below with the URL box's current width and
        // height as its layout size.
        addressBox = LayoutInflater.from(context)
            .inflate(R.layout.web_puppet_address_box, this, false) as EditText
        addressBox.setText(sourceUrlView.text)
        addressBox.setOnEditorActionListener(AddressEditorActionListener(this, 8))
        addressBox.addTextChangedListener(
            object : TextWatcher {
                // Replaces the puppet's whole current URL with the typed text in one INSERT_DELETE
                // payload. For example, with url "example.com" (11 chars) and typed "example.org",
                // the range is 0..11 and the inserted text is "example.org". If the URL contains
                // "about:blank", the range is 0..0, so nothing is deleted. Text equal to the URL,
                // ignoring case, produces no payload; so does a missing operation or puppet.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable == null) {
                        return
                    }

                    val text = editable.toString() ?: return
                    val currentViewModel = viewModel
                    val operation = currentViewModel.browseWrapper
                    if (operation == null) {
                        return
                    }

                    val currentPuppet = currentViewModel.puppet
                    if (currentPuppet == null) {
                        return
                    }

                    val newTitle = currentPuppet.url ?: ""

                    if (!newTitle.equals(text, ignoreCase = true)) {
                        val currentUrl = newTitle
                        val endPosition = if (currentUrl.contains("about:blank")) {
                            0
                        } else {
                            currentUrl.length
                        }

                        val payload = BrowseOperation.Payload()
                        val range = MCRange(0, endPosition)
                        payload.commandType =
                            BrowseOperation.CommandType.INSERT_DELETE
                        payload.insertedText = text
                        payload.range = range

                        currentViewModel.browseWrapper?.updateOperation(payload)
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )

        addressBox.onFocusChangeListener =
            AddressFocusListener(addressBox, this)

        addressBox.setOnTouchListener(
            EditTextTouchListener(addressBox, this)
        )

        // Sizes come from the URL box as it is right now; an unlaid-out view reports 0, and
        // matchSize updates them later when the puppet view is observable.
        addView(addressBox, sourceUrlView.width, sourceUrlView.height)

        // Read before the WebView is forced visible below, so it reports whether the container was
        // already showing a page; only if not is the saved state restored.
        val isLoaded = webPuppetContainer.webView?.visibility == View.VISIBLE

        val girlfriend = webPuppetContainer
        // Reuses the container's WebView if it has one, otherwise creates one laid out to the
        // container's size.
        webView = girlfriend.webView ?: CustomWebView(context).apply {
            layout(0, 0, girlfriend.width, girlfriend.height)
        }

        webView.visibility = View.VISIBLE
        // A view can only have one parent, so the WebView is taken out of the container before
        // addView puts it into this tool.
        girlfriend.removeView(webView)
        webView.setOnScrollFinishedListner(WebScrollFinishedListener(this, 12))

        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.requestFocus(View.FOCUS_DOWN)
        // The true argument also clears cached disk files, not just the in-memory cache.
        webView.clearCache(true)

        // The client and the settings both receive the mode's agent string, and loadUrl keeps the
        // two in step when the mode changes.
        webViewClient.userAgentString = userAgentMode.userAgentString

        val webSettings = webView.settings
        // JavaScript and DOM storage are on, while file and content access, geolocation and mixed
        // content are off; wide viewport with overview mode fits pages to the view width.
        webSettings.javaScriptEnabled = true

        webSettings.userAgentString = userAgentMode.userAgentString

        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.allowContentAccess = false
        webSettings.allowFileAccess = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.setGeolocationEnabled(false)
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webView.setDownloadListener(
            WebDownloadListener(this, context)
        )

        addView(webView, puppetContainerView.width, puppetContainerView.height)

        // Set to false here and back to true in saveAndDetach, which brackets the time the WebView
        // spends inside this tool.
        webView.setShouldDrawCopy(false)


        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        // Each view is fitted to its counterpart once right away, and then again on every layout
        // or transform change of the puppet view through the registered observers.
        if (puppetView is IObservableView) {
            val observable = puppetView as IObservableView
            val textObserver =
                WebViewObserver(addressBox, sourceUrlView, observable)
            matchSize(addressBox, sourceUrlView)
            syncTransform(addressBox, sourceUrlView, observable)
            observable.addObserver(textObserver)
            addressBoxObserver = textObserver

            val parent = webPuppetContainer
            webViewObserver = WebViewObserver(webView, parent, observable)
            matchSize(webView, parent)
            syncTransform(webView, parent, observable)
            observable.addObserver(webViewObserver!!)
        }

        puppet.setZoomEnabled(false)
        // Holds the puppet's URL: an empty one loads the start page, and a non-empty one restores
        // saved state only when the container was not already showing the WebView.
        val versionNumber = puppet.url

        if (versionNumber.isEmpty()) {
            loadUrl("https://www.google.com")
        } else if (!isLoaded) {

            val state = puppet.pageState
            var isRestored = false

            // Reverses the encoding in saveAndDetach: Base64 text to bytes, to a Parcel, to a
            // Bundle. On any IOException or RuntimeException, the bundle stays null and the parcel
            // is still recycled in finally.
            if (state != null) {
                val parcel = Parcel.obtain()
                var bundle: Bundle? = null
                try {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)

                    val bufferedInputStream = BufferedInputStream(
                        ByteArrayInputStream(
                            Base64.decode(
                                state,
                                Base64.DEFAULT
                            )
                        )
                    )

                    var bytesRead: Int
                    // Copies the decoded bytes in 1024-byte chunks until read returns -1.
                    while (bufferedInputStream.read(buffer).also { bytesRead = it } != -1) {
                        byteArrayOutputStream.write(buffer, 0, bytesRead)

                    }
                    bufferedInputStream.close()

                    parcel.unmarshall(
                        byteArrayOutputStream.toByteArray(),
                        0,
                        byteArrayOutputStream.size()
                    )
                    // Reading starts from the parcel's data position, so it is reset to 0 before
                    // readBundle.
                    parcel.setDataPosition(0)
                    bundle = parcel.readBundle()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    parcel.recycle()
                }

                if (bundle != null) {
                    val freshWebView = webView
                    // restoreState returns null when it cannot restore a history, and in that case
                    // the puppet's URL is loaded instead.
                    val restoredBackForwardList = freshWebView.restoreState(bundle)

                    isRestored = restoredBackForwardList != null
                }
            }

            if (!isRestored) {
                loadUrl(puppet.url)
            }
        }
    }

    /**
     * Calling setText on the address box also fires the TextWatcher, which sends an INSERT_DELETE
     * payload when the URL differs from the puppet's. After that come the SET_TITLE payload, the
     * view model URL, the back and forward flags, and loading set to false. A null title becomes
     * the string resource text.
     */
    fun updatePageInfo(url: String?, title: String?) {
        val newUrl = url
        addressBox.setText(newUrl)

        val pageTitle = title ?: context.getString(R.string.web_page_title_text)

        if (viewModel.browseWrapper != null) {
            val payload = BrowseOperation.Payload()
            payload.commandType = BrowseOperation.CommandType.SET_TITLE
            payload.title = pageTitle
            viewModel.browseWrapper?.updateOperation(payload)
        }

        val currentViewModel = viewModel

        currentViewModel.urlEvent.value = newUrl

        val canGoBack = if (webView == null || !webView.canGoBack()) false else true
        val canGoForward = if (webView == null || !webView.canGoForward()) false else true

        currentViewModel.updateNavigation(canGoBack, canGoForward)

        currentViewModel.setLoading(false)

        // Posted, so the snapshot runnable runs on the UI thread after the current work finishes,
        // not inside this call.
        post(SaveWebSnapshotRunnable(this, 18))
    }

    /**
     * Undoes the constructor step by step, and the order matters. The snapshot and page state are
     * taken while the WebView is still in this tool. Observers are removed before the WebView
     * moves, so puppet changes no longer reposition it. The view model is cleared last, so a new
     * WebToolView can start a new operation.
     */
    fun saveAndDetach() {
        val bitmap = if (webView != null) {
            captureBitmap(webView)
        } else {
            null
        }
        viewModel.saveSnapshot(bitmap, puppet)


        // The saved history is marshalled through a Parcel and stored as Base64 text. An
        // IOException leaves marshall null, so pageState becomes null and the next construction
        // loads the URL instead of restoring.
        val bundle = Bundle()
        webView?.saveState(bundle)

        val hasMarkedArea = Parcel.obtain()
        var marshall: String? = null
        try {
            hasMarkedArea.writeBundle(bundle)
            val byteArrayOutputStream = ByteArrayOutputStream()
            val bufferedOutputStream = BufferedOutputStream(
                BufferedOutputStream(byteArrayOutputStream)
            )
            bufferedOutputStream.write(hasMarkedArea.marshall())
            bufferedOutputStream.close()

            marshall = Base64.encodeToString(
                byteArrayOutputStream.toByteArray(),
                Base64.DEFAULT
            )

        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            hasMarkedArea.recycle()
        }

        puppet.pageState = marshall


        webViewObserver?.apply {
            val puppetView = puppet.view
            (puppetView as IObservableView).removeObserver(this)
        }
        addressBoxObserver?.apply {
            (puppet.view as IObservableView).removeObserver(this)
        }
        addressBoxObserver = null

        // Clears the translation, scale and rotation that syncTransform applied, so the WebView
        // sits untransformed in its container.
        webView?.translationX = 0f
        webView?.translationY = 0f
        webView?.scaleX = 1f
        webView?.scaleY = 1f
        webView?.rotation = 0f

        removeView(webView)

        // Index 0 makes it the container's first child, which is drawn beneath its siblings.
        webPuppetContainer.addView(webView, 0)
        webView?.setShouldDrawCopy(true)

        viewModel.reloadEvent.removeObserver(navigationObserver)
        viewModel.backEvent.removeObserver(addressObserver)
        viewModel.closeEvent.removeObserver(canGoBackObserver)
        viewModel.stateEvent.removeObserver(loadingObserver)
        viewModel.errorEvent.removeObserver(progressObserver)
        viewModel.loadingEvent.removeObserver(titleObserver)
        viewModel.titleEvent.removeObserver(urlStateObserver)

        // Finish the pending browse operation
        val operation = viewModel.browseWrapper

        // If the wrapper holds no operation, one is started first so that there is an operation to
        // finish.
        if (operation != null) {
            val browseOperation = operation.operation
            if (browseOperation == null) {
                operation.startOperation(operation.puppet)
            }

            val browseOperation2 = operation.operation
            if (browseOperation2 != null) {
                browseOperation2.finishWithPayload(null)
                operation.operation = null
            }

            viewModel.browseWrapper = null
            viewModel.puppet = null
        }

        puppet.tryEdit(true)

        AndroidUtility.hideKeyboard(addressBox, null)

        return
    }

    fun loadUrl(url: String) {

        if (YoutubeUtility.isEmbedUrl(url)) {

            val isDefaultUa = if (webView == null) {
                false
            } else {
                val webSettings = webView.settings
                (if (webSettings == null)
                    false
                else
                    webSettings.userAgentString == DEFAULT_USER_AGENT)
            }

            if (!isDefaultUa) {
                if (webView != null) {
                    val webSettings = webView.settings
                    if (webSettings != null) {
                        webSettings.userAgentString = DEFAULT_USER_AGENT
                    }
                }
            }

            viewModel.setUrl(url)
            if (webView != null) {
                webView.loadUrlWithHeaders(url)
            }
            return
        }

        if (!url.isNotBlank()) {
            return
        }

        // This local value shadows the field, and the field is written through this.userAgentMode.
        val userAgentMode = ApplicationPreferences.getUserAgentMode() ?: UserAgentMode.Mobile
        // With an unchanged mode the agent is only reapplied when the default one is in use
        val shouldUpdateUserAgent = if (this.userAgentMode != userAgentMode) {
            true
        } else {
            val isDefaultUa = if (webView == null) {
                false
            } else {
                val webSettings = webView.settings
                (if (webSettings == null)
                    false
                else
                    webSettings.userAgentString == DEFAULT_USER_AGENT)
            }

            isDefaultUa
        }

        if (shouldUpdateUserAgent) {
            this.userAgentMode = userAgentMode

            if (webView != null) {
                val webSettings = webView.settings
                if (webSettings != null) {
                    webSettings.userAgentString = userAgentMode.userAgentString
                }
            }

            val userAgentString = userAgentMode.userAgentString
            webViewClient.userAgentString = userAgentString
        }

        val formattedUrl = if (url.startsWith("https://")) {
            url
        } else {
            if (url.startsWith("http://")) {
                url.replace("http://", "https://")
            } else {
                "https://${url}"
            }
        }

        viewModel.setUrl(formattedUrl)

        if (webView != null) {
            webView.loadUrlWithHeaders(formattedUrl)
        }

        return
    }

    /**
     * Every key event goes to the address box; neither the WebView nor the superclass gets them
     * here.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        return addressBox.dispatchKeyEvent(keyEvent)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (child in children) {
            val params = child.layoutParams
            child.layout(0, 0, params.width, params.height)
        }
    }

    /**
     * Children are measured exactly at their layout params size, which addView and matchSize set
     * in pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        for (child in children) {

            val params = child.layoutParams
            child.measure(
                MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
            )
        }
    }
}
