/*
 * Base for the sign-in and sign-up fragments. It shares one view model with the hosting activity,
 * keeps a snapshot of the flow data, and manages up to three optional panels. In onViewCreated it
 * looks up the view model first, then reads the flow data through it, then shows or hides the
 * panels by screen width. On a configuration change it applies visibility again and resizes the
 * panels from dimension resources.
 */
package com.evnenor.loginflow.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.viewmodels.ISignInAndUpViewModel
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.weltaren.common.featureaccess.DeviceContext

/**
 * Holds common functions for MVVM Fragment.
 * Takes care about size and visibility of panels.
 */
abstract class SignInAndUpBaseFragment : Fragment() {

    /**
     * Stays null if the fragment has no activity in onViewCreated. Then getFlowData returns null
     * and setFlowData does nothing.
     */
    protected var viewModel: ISignInAndUpViewModel? = null
        private set
    /**
     * The JvmName annotations keep the generated accessors from clashing with the getFlowData and
     * setFlowData methods below. The snapshot is read once, so later setFlowData calls don't
     * update it, nor codeDetails.
     */
    protected var flowData: RegFlowAndLoginData? = null
        @JvmName("getFlowDataCopy") get
        @JvmName("setFlowDataCopy") private set

    /**
     * Visibility is applied only in onViewCreated and onConfigurationChanged, so a panel
     * registered later keeps its visibility until the next configuration change.
     */
    internal var firstPanel: View? = null
    internal var secondPanel: View? = null
    internal var thirdPanel: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before getFlowData, which reads through viewModel.
        initViewModel()
        flowData = getFlowData()
        val config = resources.configuration
        setupGuidelinesVisibility(config)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupGuidelinesVisibility(newConfig)
        // Panel sizes change only here, never when the view is first created.
        setupSizesOfPanels()
    }

    private fun initViewModel() {
        // Scoping to the activity gives every fragment of that activity the same instance. The !!
        // throws if the factory is null.
        viewModel = activity?.let {
            ViewModelProvider(
                it,
                ViewModelFactory.getInstance()!!
            )[SignInAndUpViewModel::class.java]
        }
    }

    protected fun getFlowData(): RegFlowAndLoginData? {
        return viewModel?.getFlowData()?.value
    }

    protected fun setFirstPanel(panel: View?) {
        firstPanel = panel
    }

    protected fun setSecondPanel(panel: View?) {
        secondPanel = panel
    }

    protected fun setThirdPanel(panel: View?) {
        thirdPanel = panel
    }

    private fun setupSizesOfPanels() {
        firstPanel?.let {
            // The panel must already have layout params, because the cast throws on null.
            val param = firstPanel?.layoutParams as ViewGroup.LayoutParams
            param.width = resources.getDimensionPixelSize(R.dimen.v1)
            param.height =
                resources.getDimensionPixelSize(R.dimen.u1)
            firstPanel?.layoutParams = param
        }
        secondPanel?.let {
            val param = secondPanel?.layoutParams as ViewGroup.LayoutParams
            param.width =
                resources.getDimensionPixelSize(R.dimen.x1)
            param.height =
                resources.getDimensionPixelSize(R.dimen.w1)
            secondPanel?.layoutParams = param
        }
        thirdPanel?.let {
            val param = thirdPanel?.layoutParams as ViewGroup.LayoutParams
            param.width = resources.getDimensionPixelSize(R.dimen.t1)
            param.height = resources.getDimensionPixelSize(R.dimen.s1)
            thirdPanel?.layoutParams = param
        }
    }

    private fun setupGuidelinesVisibility(config: Configuration) {
        // For example, a width of 600dp hides all panels and 800dp shows them. INVISIBLE keeps
        // their layout space.
        val isNarrow = config.screenWidthDp < 700
        firstPanel?.visibility = if (isNarrow) View.INVISIBLE else View.VISIBLE
        secondPanel?.visibility = if (isNarrow) View.INVISIBLE else View.VISIBLE
        thirdPanel?.visibility = if (isNarrow) View.INVISIBLE else View.VISIBLE
    }

    protected fun setFlowData(flowAndLoginData: RegFlowAndLoginData?) {
        viewModel?.getFlowData()?.value = flowAndLoginData
    }

    /**
     * Returns false when there are no arguments or the key is absent.
     */
    protected fun shouldLoginAutomatically(): Boolean {
        arguments?.let {
            if (it.containsKey("LoginAutomatically")) {
                return it.getBoolean("LoginAutomatically")
            }
        }
        return false
    }

    protected val codeDetails: RegFlowAndLoginData.CodeDetails?
        get() = flowData?.regDetails?.code

    /**
     * On non-phone devices, shifts the view away from a display cutout.
     */
    protected fun applyInsetsListener(view: View) {
        if (!DeviceContext.isPhone) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                applyCutoutInsets(v, windowInsets)
            }
        }
    }

    private fun applyCutoutInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val cutout = windowInsets.displayCutout
        if (cutout != null) {
            // Only the first cutout rectangle counts. A rectangle with left 0 and width 80 gives a
            // start margin of 80px; with left 500 the default dimension is used.
            val boundingRect = cutout.boundingRects[0]
            val safeInsetLeft = boundingRect.left
            val cutoutWidth = boundingRect.width()
            val margin =
                if (safeInsetLeft == 0) {
                    // Cutout touches the left edge.
                    cutoutWidth
                } else {
                    // Otherwise use the default margin.
                    v.resources.getDimensionPixelSize(R.dimen.R1)
                }
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.marginStart = margin
            v.layoutParams = mlp
        }

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    companion object
}
