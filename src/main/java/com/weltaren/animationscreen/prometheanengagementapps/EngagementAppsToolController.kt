/*
 * Manages the engagement apps open inside one container view. addController builds a controller
 * with createController, adds its view to the container and puts it at the front of the list.
 * removeController, which is handed to each controller as its close callback, takes it back out
 * and hides the container once the list is empty. After each change the per-type counts are pushed
 * to the activity's view model and every view's show is called again. Touches on the container are
 * offered to the controllers from newest to oldest.
 */
package com.weltaren.animationscreen.prometheanengagementapps

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppController
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppsToolController
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.IEngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppsView
import java.util.concurrent.CopyOnWriteArrayList

class EngagementAppsToolController(private var context: Context?) :
    IEngagementAppsToolController {

    /**
     * The cast runs when the controller is constructed, so the context must be a FragmentActivity;
     * the view model itself is resolved lazily on first use.
     */
    private val viewModel: IEngagementAppsViewModel by (context as FragmentActivity).viewModels<EngagementAppsViewModel>()

    /**
     * Iterators work on a snapshot, so a controller closing itself during touch dispatch can be
     * removed without breaking the loop.
     */
    private val controllers = CopyOnWriteArrayList<IEngagementAppController>()

    private var appsView: EngagementAppsView? = null

    init {
        // If the view is not found, appsView stays null and every later container call does
        // nothing.
        appsView = (context as Activity).findViewById<EngagementAppsView?>(R.id.k8)?.apply {
            setOnTouchListener{ _, event ->
                return@setOnTouchListener this@EngagementAppsToolController.dispatchTouchEvent(event)
            }
        }
    }

    override fun release(){
        // The list is cleared first so the view model receives a count of zero for every type.
        controllers.clear()
        viewModel.setNumberOfEngagementApps(countByType())
        appsView = null
        context = null
    }

    fun removeController(appController: IEngagementAppController) {
        controllers.remove(appController)
        appsView?.removeView(appController.view as View)
        if (controllers.isEmpty()){
            appsView?.visibility = View.GONE
        }
        viewModel.setNumberOfEngagementApps(countByType())
        refreshViews()
    }

    fun countByType(): Map<EngagementAppType,Int>{
        // Every type appears even when its count is zero; one Timer and two Polling apps give
        // Timer=1, Spinner=0, Polling=2.
        return EngagementAppType.entries.associateWith{type -> controllers.count { it.appType == type }}
    }

    override fun addController(params: EngagementAppsParams){
        val appController = createController(context, params, ::removeController)
        appsView?.visibility = View.VISIBLE
        appsView?.addView(appController.view as View)
        // Index 0 puts the newest app first, so it is offered touches before older ones.
        controllers.add(0, appController)
        viewModel.setNumberOfEngagementApps(countByType())
        refreshViews()
    }

    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        for (controller in controllers) {
            // On ACTION_DOWN the loop stops at the first controller that accepts, so one app owns
            // each new gesture; other events go to every controller, and the result is true if any
            // of them accepts.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                if (controller.handleTouch(ev)) {
                    result = true
                    break
                }
            }else{
                if (controller.handleTouch(ev)) {
                    result = true
                }
            }
        }
        return result
    }

    fun refreshViews() {
        // Called after every add and remove so each remaining view refreshes.
        controllers.forEach{ it.view.show() }
    }

}
