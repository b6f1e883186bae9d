/*
 * Presents a web puppet as an Android view: a header with title, address box, back, forward and
 * refresh buttons, a progress bar and a YouTube embed switch, above a container holding a web view
 * and a still image. initView inflates the layout and builds the binding, which later methods
 * read, so it must run before them; refreshFromPuppet then fills the header from the puppet and
 * wires the buttons. onReadyChanged attaches five RenderStateListener observers to the view
 * model's events while ready and detaches them otherwise, and the static companion helpers apply
 * navigation, refresh and progress state to a given view. Hiding the puppet, or drawing it through
 * draw3, captures the web view as a bitmap, which is either saved as a snapshot or painted under
 * the puppet's matrix.
 */
package com.evnenor.gui.puppets.webpuppet

import listeners.RenderStateListener
import listeners.WebPuppetClickListener
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.puppets.interfaces.IWebPuppet
import com.evnenor.core.puppets.observers.IWebPuppetObserver
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.enums.Visibility as PuppetVisibility
import com.evnenor.evnenor.R as R_2
import com.evnenor.evnenor.databinding.WebPuppetAddressBoxBinding
import com.evnenor.evnenor.databinding.WebPuppetLayoutBinding
import com.evnenor.gui.CustomSwitchWidget
import com.evnenor.gui.puppets.GraphicPuppetBaseView
import com.evnenor.gui.puppets.assets.AssetSourceFactory
import com.evnenor.gui.views.NoImageEditText
import com.evnenor.gui.views.TintableImageView
import com.evnenor.gui.views.observableView.ObservableFrameLayout
import com.evnenor.sources.youtube.YoutubeUtility
import com.evnenor.tools.webpuppettool.IEditWebPuppetViewModel
import com.evnenor.tools.webpuppettool.WebPuppetContainer
import com.evnenor.tools.webpuppettool.captureBitmap
import com.evnenor.utility.MatrixUtility
import com.google.android.material.progressindicator.LinearProgressIndicator

class WebPuppetView : GraphicPuppetBaseView<IWebPuppet>, IWebPuppetObserver {
    companion object {
        /**
         * Base index for the WebPuppetClickListener ids given out in refreshFromPuppet: next gets
         * 0, previous 1 and refresh 2.
         */
        const val defaultIndex = 0
        @JvmStatic
        fun updateNavigationState(
            self: WebPuppetView,
            state: IEditWebPuppetViewModel.NavigationState
        ) {
            self.binding.next.isEnabled = state.canGoForward
            self.binding.previous.isEnabled = state.canGoBack
        }

        /**
         * Marks the URL container selected or not, and always resets the button to the refresh
         * icon, replacing any stop icon set by updateStopRefreshButton.
         */
        @JvmStatic
        fun updateRefreshState(
            self: WebPuppetView,
            selected: Boolean
        ) {
            self.binding.urlContainer.isSelected = selected
            self.binding.refresh.setImageResource(R_2.drawable.ic_refresh)
        }

        @JvmStatic
        fun updateProgress(self: WebPuppetView, progress: Int) {
            // Animates to the new value; once it reaches the indicator's max, the bar is hidden
            // and reset to 0 without animation, so the next load starts empty. With a max of 100,
            // a progress of 40 shows the bar at 40, while 100 or more hides it.
            self.binding.progress.setProgressCompat(progress, true)
            if (progress >= self.binding.progress.max) {
                self.binding.progress.visibility = View.GONE
                self.binding.progress.setProgressCompat(0, false)
            } else {
                self.binding.progress.visibility = View.VISIBLE
            }

        }

        @JvmStatic
        fun updateStopRefreshButton(self: WebPuppetView, stopIcon: Boolean) {
            // The icon, content description and tooltip are chosen from the same flag, so the
            // label always matches the icon shown.
            val iconRes = if (stopIcon) {
                R_2.drawable.ic_cancel_loading
            } else
                R_2.drawable.ic_refresh
            self.binding.refresh.setImageResource(iconRes)
            val description = if (stopIcon) self.binding.refresh.context.getString(R_2.string.common_message_stop)
            else self.binding.refresh.context.getString(R_2.string.common_message_webview_refresh)
            self.binding.refresh.contentDescription = description
            TooltipCompat.setTooltipText(self.binding.refresh, description)
        }
    }

    /**
     * Set only in initView; methods that may run before it check isInitialized, and the rest
     * assume it is set.
     */
    lateinit var binding: WebPuppetLayoutBinding
    /**
     * Source of the observed events and target for snapshots; every use is null-safe, so without a
     * view model those steps are skipped.
     */
    var editWebPuppetViewModel: IEditWebPuppetViewModel? = null

    val assetSourceFactory = AssetSourceFactory()

    constructor(context: Context) : super(context) {
        // Each constructor puts the pivot at the top-left corner, so scale and rotation set on the
        // view turn around its origin rather than its centre.
        pivotX = 0f
        pivotY = 0f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        pivotX = 0f
        pivotY = 0f
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        pivotX = 0f
        pivotY = 0f
    }

    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initView(context, attrs, defStyleAttr)
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added, so the returned root is the inflated layout
        // itself, which the binding needs as its root.
        val layout = inflater.inflate(R_2.layout.web_puppet_layout, this, false)
        addView(layout)

        // Finds a required child view, failing with the resource name of the first missing id
        fun <T : View> requireView(id: Int): T {
            val found: T? = ViewBindings.findChildViewById(layout, id)
            return found ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
        }

        val embeddedSwitch = requireView<CustomSwitchWidget>(R_2.id.embedded_mode_switch)
        val embeddedSwitchText = requireView<TextView>(R_2.id.embedded_mode_text)
        val frame = requireView<View>(R_2.id.frame)
        // the header only has to be present, the binding does not keep it
        requireView<RelativeLayout>(R_2.id.header)
        val next = requireView<TintableImageView>(R_2.id.next)
        val playingView = requireView<ImageView>(R_2.id.playingView)
        val previous = requireView<TintableImageView>(R_2.id.previous)
        val progress = requireView<LinearProgressIndicator>(R_2.id.progress)
        val refresh = requireView<TintableImageView>(R_2.id.refresh)
        val title = requireView<TextView>(R_2.id.title)
        val urlAddressBox = requireView<NoImageEditText>(R_2.id.url_address_box)
        // The address box binding is built from the same edit text twice, once as its root and
        // once as its URL field.
        val addressBox = WebPuppetAddressBoxBinding(urlAddressBox, urlAddressBox)
        val urlAndEmbeddedModeContainer = requireView<LinearLayout>(R_2.id.url_and_embedded_mode_container)
        val urlContainer = requireView<LinearLayout>(R_2.id.url_container)
        val webObjectContentContainer = requireView<WebPuppetContainer>(R_2.id.web_object_content_container)
        // The cast throws ClassCastException if the inflated root is not an ObservableFrameLayout.
        binding = WebPuppetLayoutBinding(
            layout as ObservableFrameLayout,
            embeddedSwitch,
            embeddedSwitchText,
            frame,
            next,
            playingView,
            previous,
            progress,
            refresh,
            title,
            addressBox,
            urlAndEmbeddedModeContainer,
            urlContainer,
            webObjectContentContainer
        )
        // The address field only displays the URL: selection, cursor and focus are all turned off.
        binding.urlAddressBox.urlEditText.run {
            setTextIsSelectable(false)
            setCursorVisible(false)
            isFocusable = false
            isFocusableInTouchMode = false
        }
        // Stretches the preview to fill the view exactly, ignoring the image's aspect ratio.
        binding.playingView.scaleType = ImageView.ScaleType.FIT_XY
        val prevString = context.getString(R_2.string.general_message_previous)
        TooltipCompat.setTooltipText(binding.previous, prevString)
        val nextString = context.getString(R_2.string.common_message_next)
        TooltipCompat.setTooltipText(binding.next, nextString)
        val refreshString = context.getString(R_2.string.common_message_webview_refresh)
        TooltipCompat.setTooltipText(binding.refresh, refreshString)
    }

    /**
     * Starts true, so generic motion events such as mouse scrolls are swallowed before they reach
     * the children; onReadyChanged clears the flag while ready.
     */
    var motionEventConsumed = true
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        // super runs only when the flag is false; otherwise the event is reported as handled
        // without being dispatched.
        return motionEventConsumed || super.dispatchGenericMotionEvent(event)
    }

    override fun refreshFromPuppet() {
        super.refreshFromPuppet()

        // Returns after the base refresh when no puppet is attached, since everything below reads
        // it.
        if (mPuppet == null) return

        binding.title.setText(mPuppet.title)
        binding.urlAddressBox.urlEditText.setText(mPuppet.getUrl())

        // show the puppet's preview image
        if (mPuppet.getThumbnailAsset() != null) {
            loadPreviewImage(mPuppet.getThumbnailAsset())
        }

        val viewBinding = binding
        // Each button gets a listener bound to this view and its own index, so one listener class
        // serves all three buttons.
        viewBinding.next.setOnClickListener(WebPuppetClickListener(this, defaultIndex))
        viewBinding.previous.setOnClickListener(WebPuppetClickListener(this, defaultIndex + 1))
        viewBinding.refresh.setOnClickListener(WebPuppetClickListener(this, defaultIndex + 2))

        val url: String = mPuppet.getUrl()
        // Shows or hides the embed switch based on the URL, relaying out when the URL is YouTube
        // or when the switch has to be hidden.
        updateEmbedState(url)
    }

    override fun onReadyChanged(isReady: Boolean) {
        motionEventConsumed = !isReady
        // The binding is checked first, so a call before initView still updates the flag and the
        // observers.
        if (this::binding.isInitialized) {
            binding.frame.isSelected = isReady
            binding.urlAddressBox.urlEditText.visibility = if (isReady) View.INVISIBLE else View.VISIBLE
        }
        if (isReady) {
            // Throws if the context is not a FragmentActivity, which is used as the lifecycle
            // owner for all five subscriptions.
            val lifecycleOwner = context as FragmentActivity
            editWebPuppetViewModel?.visibilityEvent?.observe(lifecycleOwner, primaryObserver)
            editWebPuppetViewModel?.toolbarEvent?.observe(lifecycleOwner, secondaryObserver)
            editWebPuppetViewModel?.navigationEvent?.observe(lifecycleOwner, tertiaryObserver)
            editWebPuppetViewModel?.progressEvent?.observe(lifecycleOwner, quaternaryObserver)
            editWebPuppetViewModel?.urlEvent?.observe(lifecycleOwner, quinaryObserver)
        } else {
            editWebPuppetViewModel?.visibilityEvent?.removeObserver(primaryObserver)
            editWebPuppetViewModel?.toolbarEvent?.removeObserver(secondaryObserver)
            editWebPuppetViewModel?.navigationEvent?.removeObserver(tertiaryObserver)
            editWebPuppetViewModel?.progressEvent?.removeObserver(quaternaryObserver)
            editWebPuppetViewModel?.urlEvent?.removeObserver(quinaryObserver)
        }
    }

    override fun onSelected() {
        // Detaches the visibility, toolbar and navigation observers and destroys the current web
        // view.
        super.onSelected()
        editWebPuppetViewModel?.visibilityEvent?.removeObserver(primaryObserver)
        editWebPuppetViewModel?.toolbarEvent?.removeObserver(secondaryObserver)
        editWebPuppetViewModel?.navigationEvent?.removeObserver(tertiaryObserver)
        if (this::binding.isInitialized) {
            binding.webObjectContentContainer.webView?.destroy()
        }
    }

    /**
     * Five observers, one for each view model event subscribed in onReadyChanged, each bound to
     * this view with its own index from 0 to 4; because they are fields, the same instances reach
     * both observe and removeObserver.
     */
    val primaryObserver = RenderStateListener(this, 0)

    val secondaryObserver = RenderStateListener(this, 1)

    val tertiaryObserver = RenderStateListener(this, 2)

    val quaternaryObserver = RenderStateListener(this, 3)

    val quinaryObserver = RenderStateListener(this, 4)

    override fun onUrlChanged(url: String?) {
       binding.urlAddressBox.urlEditText.setText(url)
    }

    override fun onTitleChanged(title: String?) {
        binding.title.setText(title)
    }

    override fun onInteractiveChanged(interactive: Boolean) {
        if (this::binding.isInitialized) {
            // INVISIBLE rather than GONE keeps both children laid out, so switching between the
            // web view and the still image does not shift the layout.
            binding.webObjectContentContainer.webView?.visibility = if (interactive) View.INVISIBLE else View.VISIBLE
            binding.playingView.visibility = if (interactive) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun draw3(canvas: Canvas) {
        // If there is no web view or the capture returns null, only the plain view drawing is
        // done.
        val bitmap = binding.webObjectContentContainer.webView?.let { captureBitmap(it) }
        if (bitmap != null) {
            draw(canvas)
            // Copies the puppet matrix, maps the origin and the container's top-left corner
            // through it, and post-translates by their difference. For a pure translation of (10,
            // 20) with the container at left 5 and top 30, the points map to (10, 20) and (15,
            // 50), the shift is (5, 30), and the bitmap lands at (15, 50), over the container.
            val matrix = EE4AMatrix(mPuppet.getMatrix2())
            val srcPoint = PointF(0f, 0f)
            val targetPoint = PointF(binding.webObjectContentContainer.getLeft().toFloat(), binding.webObjectContentContainer.getTop().toFloat())
            mPuppet.getMatrix2().mapPoint(srcPoint)
            mPuppet.getMatrix2().mapPoint(targetPoint)

            val m = EE4AMatrix()
            m.postTranslate(targetPoint.x - srcPoint.x, targetPoint.y - srcPoint.y)
            matrix.postConcat(m)
            // setMatrix replaces the canvas transform, so the bitmap is drawn with an identity
            // matrix on top of it.
            canvas.setMatrix(matrix.matrix)
            val paint = Paint()
            canvas.drawBitmap(bitmap, android.graphics.Matrix(), paint)
        } else {
            draw(canvas)
        }
    }

    override fun setVisibility(visibility: PuppetVisibility?) {
        // Before hiding, the live page is captured and saved as the puppet's snapshot, then the
        // web view is removed and destroyed; the still image is shown and stateEvent is set to
        // true. Any other visibility goes straight to the base class.
        if (visibility == PuppetVisibility.Invisible) {
            if (this::binding.isInitialized) {
                binding.webObjectContentContainer.webView?.let {
                    val bitmap = captureBitmap(it)
                    editWebPuppetViewModel?.saveSnapshot(bitmap, mPuppet)
                    binding.webObjectContentContainer.removeView(it)
                    it.destroy()
                }
            }
            onInteractiveChanged(true)
            editWebPuppetViewModel?.stateEvent?.setValue(true)
        }
        super.setVisibility(visibility)
    }

    fun mapPointToScreen(point: PointF?) {
        // Maps the point in place through this view's own transform matrix, not through the
        // puppet's matrix.
        EE4AMatrix(this.matrix).mapPoint(point)
    }

    fun loadPreviewImage(asset: MCAsset?) {
        val previewSrc = assetSourceFactory.createAssetSource(asset)
        // Nothing changes when there is no source, the file is missing, or decoding returns null;
        // the previous image stays.
        if (previewSrc != null && previewSrc.fileExists) {
            var previewImage: Bitmap? = null
            previewSrc.file.absolutePath?.let {
                previewImage = BitmapFactory.decodeFile(it, null)
            }
            previewImage?.let {
                binding.playingView.setImageBitmap(it)
            }
        }
    }

    private fun updateEmbedState(value: String) {
        if (YoutubeUtility.isYoutubeUrl(value)) {
            binding.embeddedModeText.visibility = View.VISIBLE
            binding.embeddedModeSwitch.visibility = View.VISIBLE
            // The switch is checked only when the URL already starts with the embed path prefix;
            // any other YouTube URL leaves it unchecked.
            val state = value.startsWith("https://www.youtube.com/embed/")
            binding.embeddedModeSwitch.setCheckedQuietly(state, true)
            relayoutContent()
        } else if (binding.embeddedModeSwitch.visibility == View.VISIBLE) {
            binding.embeddedModeText.visibility = View.GONE
            binding.embeddedModeSwitch.visibility = View.GONE
            relayoutContent()
        }
    }

    private fun relayoutContent() {
        // Measures the children at exactly the root's current size and lays the root out at that
        // size right away, instead of waiting for the next layout pass, so the shown or hidden
        // switch takes effect at once.
        measureChildren(
            MeasureSpec.makeMeasureSpec(
                binding.rootView.getWidth(),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                binding.rootView.getHeight(),
                MeasureSpec.EXACTLY
            )
        )
        binding.rootView.layout(0, 0, binding.rootView.getWidth(), binding.rootView.getHeight())

        // Ends by posting the puppet's title to the view model's titleEvent, when a view model is
        // set.
        editWebPuppetViewModel?.titleEvent?.postValue(mPuppet.title)
    }

    override fun onTapped() {
        // A tap reloads the preview from the puppet's thumbnail, going through the same checks as
        // loadPreviewImage.
        loadPreviewImage(mPuppet.getThumbnailAsset())
    }
}
