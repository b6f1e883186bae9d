/*
 * Connects an activity's key handling to the activity-scoped ShortcutsViewModel. bind stores weak
 * references to the activity and to the view with id iw, fetches the view models from the
 * activity's ViewModelProvider, and subscribes to the focus request event. Afterwards every key
 * callback is forwarded to the view model. dispatchKeyEvent also tells it whether the activity's
 * currently focused view is that stored view. All lateinit fields are set only in bind, so any
 * other call made first throws UninitializedPropertyAccessException.
 */
package com.weltaren.animationscreen.keyboardshortcuts.controller

import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.IShortcutsViewModel
import com.weltaren.animationscreen.keyboardshortcuts.viewmodel.ShortcutsViewModel
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.IObjectInspectorViewModel
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import java.lang.ref.WeakReference

class KeyEventsController: IKeyEventsController {

    private lateinit var objectInspectorViewModel: IObjectInspectorViewModel
    private lateinit var shortcutsViewModel: IShortcutsViewModel

    /**
     * Weak references let the controller outlive the activity without keeping it or its views in
     * memory.
     */
    private lateinit var weakActivity: WeakReference<FragmentActivity>
    private lateinit var weakWhiteboardSdkProjectView: WeakReference<View>

    override fun bind(activity: FragmentActivity) {

        this.weakActivity = WeakReference(activity)
        weakWhiteboardSdkProjectView = WeakReference(activity.findViewById<View>(com.evnenor.evnenor.R.id.iw))

        objectInspectorViewModel = ViewModelProvider(activity).get(ObjectInspectorViewModel::class)
        shortcutsViewModel = ViewModelProvider(activity).get(ShortcutsViewModel::class)
        // The observer is tied to the activity's lifecycle, so it stops receiving events once the
        // activity is destroyed.
        shortcutsViewModel.focusWhiteboardEvent.observe(activity) {
            focusWhiteboardView(activity)
        }
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {

        val activity = weakActivity.get()
        val focusedView = activity?.currentFocus
        val target = shortcutsViewModel.handleKeyEvent(keyEvent, focusedView == weakWhiteboardSdkProjectView.get())

        return target
    }

    override fun loadShortcuts(keyboardShortcutList: MutableList<KeyboardShortcutGroup>) {
        shortcutsViewModel.populateShortcutList(keyboardShortcutList)
    }

    override fun onKeyDown(keyEvent: KeyEvent) {
        shortcutsViewModel.onKeyDown(keyEvent)
    }

    override fun onKeyUp(keyEvent: KeyEvent) {
        shortcutsViewModel.onKeyUp(keyEvent)
    }

    private fun focusWhiteboardView(activity: FragmentActivity) {
        activity.findViewById<View>(com.evnenor.evnenor.R.id.iw)!!.requestFocus()
    }
}
