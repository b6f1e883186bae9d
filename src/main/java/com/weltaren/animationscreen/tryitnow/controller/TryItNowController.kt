/*
 * Binds try-it-now behaviour to a FragmentActivity. bindTryItNow first fetches the activity-scoped
 * view models and subscribes to their events. It then derives the intro flag from the launch
 * intent and the login state, and finally toggles the views from that flag. Both lateinit view
 * models are assigned only in observeViewModels, so readTryItNowProjectFlag and the event handlers
 * fail if they run before it. A home-screen action event writes an extra into the intent returned
 * by the caller's lambda and then starts closing the project. A free-plan event opens the
 * free-plan dialog.
 */
package com.weltaren.animationscreen.tryitnow.controller

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tryitnow.ActionOnComingBackToHomeScreen
import com.evnenor.tryitnow.FreePlanDialogMode
import com.evnenor.tryitnow.viewmodel.TryItNowViewModel
import com.evnenor.tryitnow.views.FreePlanDialog
import com.evnenor.utility.DeviceUtility
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel

class TryItNowController : ITryItNowController {
    lateinit var tryItNowViewModel: TryItNowViewModel
    lateinit var closeViewModel: ICloseProjectViewModel

    override fun bindTryItNow(activity: FragmentActivity, getResultIntent: () -> Any?) {
        observeViewModels(activity, getResultIntent)
        readTryItNowProjectFlag(activity)
        // This reads the flag that readTryItNowProjectFlag has just stored, so it must stay after
        // that call.
        updateTryItNowViews(activity, tryItNowViewModel.isIntroShown)
    }

    /**
     * A lookup returns null when the layout lacks that id, and such views are skipped. With
     * isTryItNow true, the or view shows and Al, Us and kw hide; with false, the reverse happens.
     */
    override fun updateTryItNowViews(activity: FragmentActivity, isTryItNow: Boolean) {
        val orView = activity.findViewById<View?>(R.id.or)
        orView?.let {
            orView.visibility = if (isTryItNow) View.VISIBLE else View.GONE
            // Only on a tablet and the try-it-now state is on is the text replaced; the view
            // must then be a TextView or the cast throws.
            if (DeviceUtility.isTablet() && isTryItNow) {
                (it as TextView).setText(activity.resources.getString(R.string.xg))
            }
        }

        activity.findViewById<View?>(R.id.Al)?.let {
            it.visibility = if (isTryItNow) View.GONE else View.VISIBLE
        }

        activity.findViewById<View?>(R.id.Us)?.let {
            it.visibility = if (isTryItNow) View.GONE else View.VISIBLE
        }

        activity.findViewById<View?>(R.id.kw)?.let {
            it.visibility = if (isTryItNow) View.GONE else View.VISIBLE
        }
    }

    fun observeViewModels(activity: FragmentActivity, getResultIntent: () -> Any?) {
        // Both are scoped to the activity, so other lookups with the same activity and factory get
        // the same instances.
        tryItNowViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[TryItNowViewModel::class]
        closeViewModel = ViewModelProvider(activity, ViewModelFactory.getInstance())[CloseProjectViewModel::class]

        tryItNowViewModel.homeScreenActionEvent.observe(activity) {
            closeProjectAfterHomeScreen(getResultIntent, it)
        }

        tryItNowViewModel.freePlanDialogEvent.observe(activity) {
            showFreePlanDialog(activity, it)
        }
    }

    fun readTryItNowProjectFlag(activity: FragmentActivity) {
        val extras = activity.intent.extras
        // A missing extras bundle and a missing key both count as false.
        val projectType = extras?.getBoolean("TryItNowProjectKey") ?: false
        // Example: if the flag is true but the user is logged in, the result is false, so the
        // normal views stay visible.
        tryItNowViewModel.isIntroShown = projectType && !DiscoverUserManager.isLogged()
    }

    /**
     * The lambda's result must be a non-null Intent, or the cast throws. A null screen is written
     * as the string "null". The extra is added before closing starts.
     */
    fun closeProjectAfterHomeScreen(function: () -> Any?, screen: ActionOnComingBackToHomeScreen?) {
        val result = function.invoke()
        val intent = result as Intent
        intent.putExtra("TryItNowActionAfterGoingToHomeScreen", screen.toString())
        closeViewModel.startClosingProject()
    }

    /**
     * The dialog goes through the activity's fragment manager, so it is attached to that activity.
     */
    fun showFreePlanDialog(activity: FragmentActivity, mode: FreePlanDialogMode) {
        FreePlanDialog.show(activity.supportFragmentManager, mode)
    }
}
