/*
 * Base for toolbar-like bars. It keeps the current configuration, enables or disables the bar's
 * buttons by feature lists, marks which buttons open dialogs, and tells registered listeners after
 * each change. applyConfiguration drives the flow: it stores the config, resets dialog flags under
 * rootView, applies feature lists through the shared ButtonsDisablingService, then notifies
 * listeners. Subclasses must set rootView before the first applyConfiguration. The View helpers
 * resize views with or without animation, and hand any pending finish callback of an interrupted
 * resize on to the new one.
 */
package com.evnenor.workspaces

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.evnenor.evnenor.R
import com.evnenor.gui.CustomStatableImageView
import com.evnenor.gui.animations.IResizeAnimation
import com.evnenor.gui.fragments.IBarConfigurationListener
import com.evnenor.gui.views.TintableButton
import com.evnenor.utility.ViewUtility

abstract class BarController<T : IBaseToolbarConfiguration>
{
    /**
     * One service per bar, so persistent disabling from feature lists and later enable requests
     * for the same view are tracked together.
     */
    val buttonsDisablingService = ButtonsDisablingService()
    val listeners = mutableListOf<IBarConfigurationListener<T>>()
    protected lateinit var config: T
    var isActive = false
    protected open lateinit var rootView: View
    var insets : WindowInsetsCompat? = null

    /**
     * Dialog flags and features are applied before listeners are told, so listeners see the views
     * already updated.
     */
    open fun applyConfiguration(configuration: T, inViewOnlyMode: Boolean)
    {
        this.config = configuration
        enableDialogs(configuration)
        applyFeatures(configuration)
        listeners.forEach { it.onBarConfigurationChanged(configuration) }
    }

    open fun clearListeners()
    {
        listeners.clear()
    }

    /**
     * Null and an already registered listener are ignored, so each listener is notified at most
     * once per change.
     */
    fun addListener(listener: IBarConfigurationListener<T>?)
    {
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: IBarConfigurationListener<T>?)
    {
        if(listener!=null)
            listeners.remove(listener)
    }

    /**
     * True once applyConfiguration has run; reading config before that throws.
     */
    protected fun isConfigured(): Boolean = ::config.isInitialized

    /**
     * Visible features go in as the enabled list and available features as the disabled list.
     */
    protected fun applyFeatures(configuration: T)
    {
        applyFeatureLists(configuration.getVisibleFeatures(), configuration.getAvailableFeatures(), rootView)
    }

    /**
     * The disabled list is applied second, so a feature present in both lists ends up disabled; a
     * null container does nothing.
     */
    protected fun applyFeatureLists(enabledList: List<ProjectEditingFeature>, disabledList: List<ProjectEditingFeature>, container: View?)
    {
        container?.let{
            setFeaturesEnabled(enabledList, container, true)
            setFeaturesEnabled(disabledList, container, false)
        }
    }

    /**
     * Views not found under container are skipped. Disabling here is persistent: later enable
     * requests to the service are remembered, but they only take effect once the feature is
     * enabled again.
     */
    private fun setFeaturesEnabled(features: List<ProjectEditingFeature>, container: View, enabled: Boolean)
    {
        for(feature in features)
        {
            for(id in feature.ids)
            {
                container.findViewById<View>(id)?.let {
                    buttonsDisablingService.setPersistentlyDisabled(it, enabled.not())
                }
            }
        }
    }

    /**
     * All dialog flags under rootView are cleared first, so after this call only the views listed
     * by the configuration are dialogable; ids not found, and views of other types, are ignored.
     */
    protected fun enableDialogs(configuration: T)
    {
        rootView.let {
            val dialogableIds = configuration.getDialogableButtonIds()
            disableDialogableTree(it)
            for (id in dialogableIds)
            {
                when(val view = it.findViewById<View>(id))
                {
                    is CustomStatableImageView -> view.setDialogable(true)
                    is TintableButton -> view.setDialogable(true)
                }
            }
        }
    }

    /** Method switches off all the dialogs in the entire hierarchy **/
    private fun disableDialogableTree(hierarchyRoot: View)
    {
        // Only views that are not ViewGroups are switched off; groups are only descended into.
        hierarchyRoot.let {
            if(it is ViewGroup)
            {
                val childCount = it.childCount
                for(n in 0 until childCount)
                {
                    val child = it.getChildAt(n)
                    disableDialogableTree(child)
                }
            }
            else
            {
                when(it)
                {
                    is CustomStatableImageView -> it.setDialogable(false)
                    is TintableButton -> it.setDialogable(false)
                }
            }
        }
    }

    protected fun View.readDimension()
    {
        resources.getDimensionPixelSize(R.dimen.I1)
    }

    internal fun View.setDirectionalBackground(ltrResId: Int, rtlResId: Int)
    {
        // Any layout direction other than LTR is treated as RTL.
        val isRtl = context.resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_LTR
        setBackgroundResource(if(isRtl) rtlResId else ltrResId)
    }

    protected fun View.hasAnimation(): Boolean = animation != null

    /**
     * Takes the finish callback off a running IResizeAnimation before stopping it, so the callback
     * is not lost and can be handed to the next resize. Returns null when no view animation runs,
     * when it is not an IResizeAnimation, or when it has no callback.
     */
    protected fun View.detachAnimationFinish(): IResizeAnimation.OnResizeAnimationFinish?
    {
        var onAnimationFinish: IResizeAnimation.OnResizeAnimationFinish? = null
        if (animation != null)
        {
            val detachedAnimation = animation as? IResizeAnimation
            detachedAnimation?.let {
                if (it.onFinish != null)
                {
                    onAnimationFinish = it.onFinish
                    it.onFinish = null
                }
            }
            clearAnimation()
            animate().cancel() // also cancels a running property animation
        }
        return onAnimationFinish
    }

    /**
     * Width and height default to the current layout params. When animationListener is given, a
     * running animation is left untouched; otherwise the interrupted resize's callback is carried
     * over and fires when this resize ends.
     */
    fun View.resizeView(width: Int = layoutParams.width, height: Int = layoutParams.height,
                   withAnimation: Boolean = true, animDur: Int = 300, animationListener: IResizeAnimation.OnResizeAnimationFinish? = null)
    {
        val listener = animationListener ?: detachAnimationFinish()

        if (withAnimation)
        {
            // Made visible first, so an expanding view can be seen during the animation.
            visibility = View.VISIBLE
            ViewUtility.animateSizeWithCallback(this, width, height, animDur, listener)
        }
        else
        {
            ViewUtility.setViewSize(this, width, height)
            listener?.onFinished(this)
        }
    }

    protected fun View.resizeViewHeight(height: Int, withAnimation: Boolean = true, animDur: Int = 300, animationListener: IResizeAnimation.OnResizeAnimationFinish? = null)
    {
        val listener = animationListener ?: detachAnimationFinish()

        // Animation is skipped when the view is already collapsed and stays collapsed. A current
        // height of 1 with a target of 0 sets the height directly and fires the listener at once,
        // while a current height of 0 with a target of 50 animates.
        if (withAnimation && (this.height > 1 || height != 0))
        {
            visibility = View.VISIBLE
            ViewUtility.animateHeight(this, height, animDur)
            // The callback fires when the started animation ends, or at once when none started.
            val resize = animation as? IResizeAnimation
            if (resize != null) resize.onFinish = listener else listener?.onFinished(this)
        }
        else
        {
            ViewUtility.setViewHeight(this, height)
            listener?.onFinished(this)
        }
    }

}
