/*
 * Builds and shows the app's alert, decision, text-input, list and progress dialogs, plus
 * snackbars and short activity messages. Most entry points find their host through
 * ActivityInterfaceProvider's current activity, context or fragment manager. Many post their work
 * to the main looper or the activity's UI thread, so they can be called from background code. All
 * alert dialogs built here pass through createAlertDialog, which makes them non-cancelable.
 * Progress dialogs are ProgressDialogDecorator wrappers shown through a fragment manager and
 * returned as IProgressDialog for later updates and dismissal. Many builders swallow exceptions,
 * so a failure usually shows up as nothing appearing or a null return.
 */
package com.evnenor.gui.dialogs

import tasks.DelayedPuppetTask
import tasks.ShowSnackbarRunnable

import observers.ListDialogItemClickListener

import controllers.TwoOptionClickListener
import controllers.TextInputPositiveClickListener
import controllers.ResourceMessageTask

import messaging.SyncObserverClickListener
import messaging.ActivityMessageTask


import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.projectSync.SyncServiceObserver
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.SimpleListAdapter
import com.evnenor.gui.activities.HomeScreenActivity
import com.evnenor.gui.activities.LibraryObjectAction
import com.evnenor.gui.events.IOnTwoStateDecisionListener
import com.evnenor.gui.events.ITextInputListener
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

object DialogFactory {

    /**
     * Selects which buttons createAlertDialog adds: positive only, positive and negative, or all
     * three.
     */
    enum class AlertDialogtype {
        eAlertDialogtype_PositiveButton, eAlertDialogtype_PositiveNegativeButton, eAlertDialogtype_PositiveNeutralNegativeButton
    }

    /**
     * Bundles a progress dialog slot, a Handler and a 200 ms delay. The no-argument Handler binds
     * to the looper of the thread that creates this object, so it must be constructed on a thread
     * that has a Looper.
     */
    class DelayedProgressDialogShower {
        @JvmField
        var dialog: IProgressDialog? = null
        @JvmField
        val handler = Handler()
        @JvmField
        val delayMillis = 200
    }

    /**
     * Null data is dropped silently. Otherwise the error dialog is posted with null for both the
     * dismiss listener and the fragment manager.
     */
    @JvmStatic
    fun showError(data: ErrorData?) {
        if (data != null) {
            postErrorDialog(data, null, null)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(
        fragmentManager: FragmentManager, data: ErrorData?, dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        postErrorDialog(data, dismissListener, fragmentManager)
    }

    /**
     * Builds a snackbar on the activity's root view that stays until the caller dismisses it; null
     * when the activity has no root view.
     */
    @JvmStatic
    fun createSnackbar(activity: Activity, message: String): Snackbar? =
        findRootView(activity)?.let { Snackbar.make(activity, it, message, Snackbar.LENGTH_INDEFINITE) }

    /**
     * Looks up the current activity and builds a LENGTH_LONG snackbar on its root view from the
     * string resource. A missing activity gives null. A missing root view or an unknown resource
     * throws inside the try and also ends as null, so nothing is shown.
     */
    @JvmStatic
    fun showSnackbar(errorId: Int) {
        var snackbar: Snackbar?
        try {
            val activity = ActivityInterfaceProvider.getInstance().activity
            snackbar = if (activity != null) {
                Snackbar.make(activity, findRootView(activity)!!, activity.getString(errorId), Snackbar.LENGTH_LONG)
            } else {
                null
            }
        } catch (e: Exception) {
            snackbar = null
        }
        // The activity is fetched again after building. The snackbar is posted to the main looper
        // only if that activity exists and is not finishing.
        val activity = ActivityInterfaceProvider.getInstance().activity
        if (snackbar != null && activity != null && !activity.isFinishing) {
            Handler(Looper.getMainLooper()).post(ShowSnackbarRunnable(snackbar, 16))
        }
    }

    /**
     * Posts the message for the given activity to the main looper, so it may be called off the UI
     * thread. A finishing activity gets nothing.
     */
    @JvmStatic
    fun showActivityMessage(activity: Activity, message: String) {
        if (!activity.isFinishing) {
            Handler(Looper.getMainLooper()).post(ActivityMessageTask(activity, message, 2))
        }
    }

    /**
     * Same as showActivityMessage, but it targets whichever activity the provider holds now and
     * passes a different integer to ActivityMessageTask. Nothing happens without a live activity.
     */
    @JvmStatic
    fun showCurrentActivityMessage(message: String) {
        val activity = ActivityInterfaceProvider.getInstance().activity
        if (activity != null && !activity.isFinishing) {
            Handler(Looper.getMainLooper()).post(ActivityMessageTask(activity, message, 1))
        }
    }

    /**
     * Uses runOnUiThread rather than a posted Handler, so the task runs at once when already on
     * the UI thread and is queued otherwise. A null current activity skips it.
     */
    @JvmStatic
    fun showResourceOnUiThread(resId: Int) {
        val activity = ActivityInterfaceProvider.getInstance().activity
        if (activity != null) {
            activity.runOnUiThread(ResourceMessageTask(resId, 2, activity))
        }
    }

    /**
     * Like showResourceOnUiThread, but it hands a ready string to ActivityMessageTask instead of a
     * resource id.
     */
    @JvmStatic
    fun showMessageOnUiThread(message: String) {
        val activity = ActivityInterfaceProvider.getInstance().activity
        if (activity != null) {
            activity.runOnUiThread(ActivityMessageTask(activity, message, 0))
        }
    }

    /**
     * Shows a single OK-button alert. The "no" and "cancel" strings are looked up, but
     * createAlertDialog uses only positiveString for the positive-only type. A null activity
     * throws at activity!! inside the inner try, leaving alertDialog null, so nothing is shown.
     * Any later failure is swallowed by the outer try.
     */
    @JvmStatic
    fun showPositiveDialog(
        activity: Activity?, title: String?, message: String?, positiveButtonListener: DialogInterface.OnClickListener?
    ) {
        try {
            var alertDialog: AlertDialog? = null
            try {
                alertDialog = createAlertDialog(
                    activity, title, message, AlertDialogtype.eAlertDialogtype_PositiveButton,
                    activity!!.resources.getString(R.string.general_message_ok),
                    activity.resources.getString(R.string.general_message_no),
                    activity.resources.getString(R.string.general_message_cancel),
                    positiveButtonListener
                )
            } catch (e: Exception) {
            }
            if (alertDialog != null) {
                alertDialog.setOnDismissListener(null)
                if (title != null) {
                    alertDialog.setTitle(title)
                }
                AndroidUtility.setDialogNotFocusable(alertDialog)
                // The dialog is shown only while the activity is not finishing. The full-screen
                // call after it runs in either case.
                if (!activity!!.isFinishing) {
                    alertDialog.show()
                }
                AndroidUtility.setDialogFullScreen(alertDialog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Untitled OK dialog on the provider's current activity. A null activity shows nothing, as in
     * showPositiveDialog.
     */
    @JvmStatic
    fun showMessageDialog(message: String?, positiveButtonListener: DialogInterface.OnClickListener?) {
        showPositiveDialog(ActivityInterfaceProvider.getInstance().activity, null, message, positiveButtonListener)
    }

    /**
     * Shows the message over the given context when it is an activity, else over the current one.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(context: Context?, message: String?, positiveButtonListener: DialogInterface.OnClickListener? = null) {
        showPositiveDialog(context as? Activity ?: ActivityInterfaceProvider.getInstance().activity, null, message, positiveButtonListener)
    }

    /**
     * Resolves the string through the provider's context rather than an activity, then shows it as
     * an untitled OK dialog. An unknown resource id or a failed lookup is swallowed.
     */
    @JvmStatic
    fun showResourceMessage(messageId: Int) {
        try {
            showMessageDialog(ActivityInterfaceProvider.getInstance().context.resources.getString(messageId), null)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows an indeterminate, non-cancelable progress dialog with the given title and message
     * through the current activity's fragment manager. An exception while constructing the
     * decorator returns null. An exception in any later step is swallowed and returns the
     * decorator as it stands, possibly never shown.
     */
    @JvmStatic
    fun createProgressDialog(titleId: Int, message: String?): IProgressDialog? {
        var progressDialog: ProgressDialogDecorator? = null
        try {
            progressDialog = ProgressDialogDecorator()
            progressDialog.dialog.setTitle(titleId)
            progressDialog.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setMessage(message)
            progressDialog.setIndeterminate(true)
            progressDialog.dialog.setDismissOnOutsideTouch(false)
            progressDialog.dialog.setCancelable(false)
            val manager = ActivityInterfaceProvider.getInstance().supportFragmentManager
            progressDialog.dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            progressDialog.dialog.show(manager, null)
        } catch (e: Exception) {
        }
        return progressDialog
    }
    
    /**
     * Like createProgressDialog, plus an icon and a Cancel negative button wired to clickListener.
     * A range of 0 to 100 is preset while indeterminate mode is on, ready for callers that later
     * switch to determinate progress.
     */
    @JvmStatic
    fun createCancellableProgressDialog(
        progressIcon: Int,
        titleId: Int,
        message: String?,
        clickListener: DialogInterface.OnClickListener?
    ): IProgressDialog? {
        var progressDialog: ProgressDialogDecorator? = null
        try {
            progressDialog = ProgressDialogDecorator()
            progressDialog.dialog.setIconResource(progressIcon)
            progressDialog.dialog.setTitle(titleId)
            progressDialog.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setProgress(0)
            progressDialog.setMax(100)
            progressDialog.setMessage(message)
            progressDialog.dialog.setDismissOnOutsideTouch(false)
            progressDialog.dialog.setCancelable(false)
            progressDialog.setIndeterminate(true)
            val manager = ActivityInterfaceProvider.getInstance().supportFragmentManager
            progressDialog.dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            progressDialog.dialog.show(manager, null)
            // The Cancel button is added after show(). Its label is read from the provider's
            // current activity resources.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, ActivityInterfaceProvider.getInstance().activity.resources.getString(R.string.general_message_cancel), clickListener)
        } catch (e: Exception) {
        }
        return progressDialog
    }

    /**
     * Same as createCancellableProgressDialog, but without the icon and without presetting
     * progress and max.
     */
    @JvmStatic
    fun createProgressDialogWithCancel(
        titleId: Int, message: String?, clickListener: DialogInterface.OnClickListener?
    ): IProgressDialog? {
        var progressDialog: ProgressDialogDecorator? = null
        try {
            progressDialog = ProgressDialogDecorator()
            progressDialog.dialog.setTitle(titleId)
            progressDialog.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setMessage(message)
            progressDialog.dialog.setDismissOnOutsideTouch(false)
            progressDialog.dialog.setCancelable(false)
            progressDialog.setIndeterminate(true)
            val manager = ActivityInterfaceProvider.getInstance().supportFragmentManager
            progressDialog.dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            progressDialog.dialog.show(manager, null)
            progressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                ActivityInterfaceProvider.getInstance().activity.resources.getString(R.string.general_message_cancel),
                clickListener
            )
        } catch (e: Exception) {
        }
        return progressDialog
    }

    /**
     * Configures the same button-cancelable progress dialog, but only the setup steps sit inside
     * try. Showing it and adding the Cancel button run outside the try, so a failing fragment
     * manager or activity lookup throws to the caller instead of being swallowed. The dialog is
     * shown right away, and no delay is applied in this method.
     */
    @JvmStatic
    fun createDelayedProgressDialog(
        titleId: Int, message: String?, clickListener: DialogInterface.OnClickListener?
    ): IProgressDialog? {
        var progressDialog: ProgressDialogDecorator? = null
        try {
            progressDialog = ProgressDialogDecorator()
            progressDialog.dialog.setTitle(titleId)
            progressDialog.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setProgress(0)
            progressDialog.setMax(100)
            progressDialog.setMessage(message)
            progressDialog.dialog.setDismissOnOutsideTouch(false)
            progressDialog.dialog.setCancelable(false)
            progressDialog.setIndeterminate(true)
        } catch (e: Exception) {
        }
        // Null here only when the decorator failed to construct. In that case nothing is shown and
        // null is returned.
        if (progressDialog != null) {
            val manager = ActivityInterfaceProvider.getInstance().supportFragmentManager
            progressDialog.dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            progressDialog.dialog.show(manager, null)
            progressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                ActivityInterfaceProvider.getInstance().activity.resources.getString(R.string.general_message_cancel),
                clickListener
            )
        }
        return progressDialog
    }

    /**
     * Sync progress dialog hosted by the given HomeScreenActivity's own fragment manager, with an
     * empty message. Both buttons forward to the same SyncServiceObserver through
     * SyncObserverClickListener, told apart by the integer 0 for positive and 1 for negative.
     * Their labels come from positiveId and negativeId.
     */
    @JvmStatic
    fun createSyncProgressDialog(
        activity: HomeScreenActivity, titleId: Int,
        positiveId: Int, negativeId: Int, listener: SyncServiceObserver?
    ): IProgressDialog? {
        var progressDialog: ProgressDialogDecorator? = null
        try {
            progressDialog = ProgressDialogDecorator()
            progressDialog.dialog.setTitle(titleId)
            progressDialog.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setMessage("")
            progressDialog.dialog.setDismissOnOutsideTouch(false)
            progressDialog.dialog.setCancelable(false)
            progressDialog.setIndeterminate(true)
            val manager = activity.supportFragmentManager
            progressDialog.dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
            progressDialog.dialog.show(manager, null)
            progressDialog.setButton(
                DialogInterface.BUTTON_POSITIVE, activity.resources.getString(positiveId),
                SyncObserverClickListener(
                    listener, 0
                )
            )
            progressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, activity.resources.getString(negativeId),
                SyncObserverClickListener(
                    listener, 1
                )
            )
        } catch (e: Exception) {
        }
        return progressDialog
    }
  
    /**
     * Inflates the text input layout with no parent and uses title as the field hint. On OK,
     * TextInputPositiveClickListener receives the EditText and the listener. Button labels are
     * fixed strings, not resources, and Cancel has no listener, so it only closes the dialog.
     * Nothing here is wrapped in try: a layout without text_input_layout or edit_text fails the
     * cast and throws.
     */
    @JvmStatic
    fun showTextInputDialog(activity: FragmentActivity, title: String?, listener: ITextInputListener?) {

        val contentView = LayoutInflater.from(activity).inflate(R.layout.input_text_dialog_content, null) as View

        val textInputLayout = contentView.findViewById<View>(R.id.text_input_layout) as TextInputLayout
        textInputLayout.hint = title

        val editText = contentView.findViewById<View>(R.id.edit_text) as EditText

        val builder = MaterialAlertDialogBuilder(activity)
        builder.setView(contentView)
        builder.setPositiveButton("ok", TextInputPositiveClickListener(1, editText, listener))
        builder.setNegativeButton("cancel", null)
        val dialog = builder.create()

        dialog.show()
    }


    /**
     * Two-button alert on the current activity. Both buttons share one TwoOptionClickListener,
     * which receives the clicked button index from the dialog. The dialog is non-cancelable, so
     * only a button closes it. A null activity or any build failure leaves nothing shown.
     */
    @JvmStatic
    fun showTwoStateDialog(
        message: String?, title: String?, positiveText: String?, negativeText: String?,
        stateDecisionListener: IOnTwoStateDecisionListener?
    ) {
        try {
            val activity = ActivityInterfaceProvider.getInstance().activity
            val alertDialog = createAlertDialog(
                activity, title, message,
                AlertDialogtype.eAlertDialogtype_PositiveNegativeButton, positiveText, negativeText,
                null, TwoOptionClickListener(stateDecisionListener, 3)
            )
            if (alertDialog != null) {
                alertDialog.show()
                AndroidUtility.setDialogFullScreen(alertDialog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Two-button decision on the given context: the positive button picks the first option, the
     * negative one the second; back and outside touches dismiss it only when cancelable.
     */
    @JvmStatic
    fun showDecisionDialog(
        context: Context, title: String?, message: String?, positiveText: String?, negativeText: String?,
        cancelable: Boolean, listener: IOnTwoStateDecisionListener?
    ) {
        // Unlike showTwoStateDialog, this builds directly rather than through createAlertDialog.
        // Each button gets its own listener instance made from the same arguments. There is no
        // try, so a failing context throws to the caller.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, TwoOptionClickListener(listener, 3))
            .setNegativeButton(negativeText, TwoOptionClickListener(listener, 3))
            .create()
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    /**
     * Prefers the app's ui_root_layout and falls back to the window's android.R.id.content view.
     * The result is null only when neither is found.
     */
    @JvmStatic
    fun findRootView(activity: Activity): View? {
        var activityRoot = activity.findViewById<View>(R.id.ui_root_layout)
        activityRoot = activityRoot ?: activity.findViewById(android.R.id.content)
        return activityRoot
    }

    /**
     * Builds the action list popup. The adapter is created first with this dialog, so item clicks
     * can reach it. It is then stored on the dialog and, if the RecyclerView already exists,
     * attached to it directly. The surface colour is resolved from the given context's theme and
     * paired with the dialog's own arrow colour.
     */
    @JvmStatic
    fun createListDialog(
        actions: List<LibraryObjectAction>, arrowPosition: CustomBaseDialogLayout.ArrowPosition, context: Context,
        clickListener: SimpleListAdapter.OnItemClickListener<LibraryObjectAction>?
    ): ListCustomDialog {
        val dialog = ListCustomDialog()
        val dialogListAdapter = buildListAdapter(actions, clickListener, dialog)

        dialog.exitAnimationRes = R.anim.fade_out_click

        dialog.adapter = dialogListAdapter
        val rv: RecyclerView? = dialog.recyclerView
        if (rv != null) {
            rv.setAdapter(dialogListAdapter)
        }

        val color = AppThemeUtility.resolveThemeAttr(context, com.google.android.material.R.attr.colorSurface)

        dialog.backgroundColor = color
        // The layout may not exist yet, so backgroundColor is stored for later use as well.
        if (dialog.dialogLayout != null) {
            dialog.dialogLayout.initPaints(color, dialog.arrowColor)
        }
        dialog.arrowPosition = arrowPosition
        return dialog
    }

    /**
     * Maps each action, in order, to an icon and a label string; SHARE and INVITE share the share
     * icon. Any other action gets the logo and the empty_string label. Example: [DELETE, RENAME]
     * yields two rows, ic_delete with delete and rename_project_icon with
     * project_editing_rename_project. An empty list gives an empty adapter, and a repeated action
     * gives a repeated row.
     */
    @JvmStatic
    fun buildListAdapter(
        actions: List<LibraryObjectAction>, clickListener: SimpleListAdapter.OnItemClickListener<LibraryObjectAction>?,
        dialog: ListCustomDialog
    ): SimpleListAdapter<LibraryObjectAction> {
        val dialogListAdapter: SimpleListAdapter<LibraryObjectAction> = SimpleListAdapter()
        val dialogItems: MutableList<SimpleListAdapter.Item<LibraryObjectAction>> = ArrayList(actions.size)
        for (action in actions) {
            var icon: Int
            var message: Int
            when (action) {
                LibraryObjectAction.SHARE -> {
                    icon = R.drawable.ic_share
                    message = R.string.common_message_share
                }
                LibraryObjectAction.DELETE -> {
                    icon = R.drawable.ic_delete
                    message = R.string.delete
                }
                LibraryObjectAction.DETAILS -> {
                    icon = R.drawable.ic_info
                    message = R.string.details
                }
                LibraryObjectAction.DUPLICATE -> {
                    icon = R.drawable.ic_inspector_duplicate
                    message = R.string.popup_inspectorWatch_duplicate_text
                }
                LibraryObjectAction.RENAME -> {
                    icon = R.drawable.rename_project_icon
                    message = R.string.project_editing_rename_project
                }
                LibraryObjectAction.DOWNLOAD -> {
                    icon = R.drawable.download_project_icon
                    message = R.string.download
                }
                LibraryObjectAction.INVITE -> {
                    icon = R.drawable.ic_share
                    message = R.string.common_message_invite
                }
                else -> {
                    icon = R.drawable.logo_single_e
                    message = R.string.empty_string
                }
            }

            dialogItems.add(SimpleListAdapter.Item(icon, message, action))
        }

        // The items are replaced wholesale and the adapter notified before the click listener is
        // set. Clicks go through ListDialogItemClickListener, which also holds the dialog.
        with(dialogListAdapter) {
            items.clear()
            items.addAll(dialogItems)
            notifyDataSetChanged()

            itemClickListener = ListDialogItemClickListener(10, clickListener, dialog)
        }
        return dialogListAdapter
    }

    /**
     * Builds a non-cancelable Material alert without showing it: back presses and outside touches
     * do not close it, so a button must. Only the strings for the chosen type are used; for
     * example, the positive-only type ignores negativeString and neutralString. A null activity or
     * null type throws at !!, and like any build failure this returns null.
     */
    @JvmStatic
    fun createAlertDialog(
        activity: Activity?, title: String?, message: String?,
        alertDialogType: AlertDialogtype?, positiveString: String?, negativeString: String?, neutralString: String?,
        positiveButtonListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        var builder: AlertDialog? = null

        try {
            val dialogBuilder = MaterialAlertDialogBuilder(activity!!)
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(message)
            // every button reports to the same listener
            when (alertDialogType!!) {
                AlertDialogtype.eAlertDialogtype_PositiveButton -> {
                    dialogBuilder.setPositiveButton(positiveString, positiveButtonListener)
                }
                AlertDialogtype.eAlertDialogtype_PositiveNegativeButton -> {
                    dialogBuilder.setPositiveButton(positiveString, positiveButtonListener)
                    dialogBuilder.setNegativeButton(negativeString, positiveButtonListener)
                }
                AlertDialogtype.eAlertDialogtype_PositiveNeutralNegativeButton -> {
                    dialogBuilder.setPositiveButton(positiveString, positiveButtonListener)
                    dialogBuilder.setNegativeButton(negativeString, positiveButtonListener)
                    dialogBuilder.setNeutralButton(neutralString, positiveButtonListener)
                }
            }
            builder = dialogBuilder.create()
            builder.setCancelable(false)
            builder.setCanceledOnTouchOutside(false)
            AndroidUtility.setDialogNotFocusable(builder)
        } catch (e: Exception) {
        }
        return builder
    }

    /**
     * Hands the error to DelayedPuppetTask on the main looper and returns at once, so the dialog
     * appears on a later pass whatever thread calls this. All three arguments may be null and are
     * passed through unchanged. The cloudManager parameter is the fragment manager.
     */
    @JvmStatic
    fun postErrorDialog(
        data: ErrorData?, errorDialogListener: DialogInterface.OnDismissListener?, cloudManager: FragmentManager?
    ) {
        Handler(Looper.getMainLooper()).post(DelayedPuppetTask(cloudManager, data, errorDialogListener, 8))
    }

    /**
     * Adapts MaterialProgressDialog to IProgressDialog, with each override forwarding to the
     * wrapped dialog. The dialog is also exposed as a field for settings the interface lacks, such
     * as title by resource id, style and icon.
     */
    class ProgressDialogDecorator : IProgressDialog {
        @JvmField
        val dialog: MaterialProgressDialog

        init {
            dialog = MaterialProgressDialog()
        }

        override fun setMessage(message: String?) {
            dialog.setMessage(message)
        }

        override fun isShowing(): Boolean {
            return dialog.isShowing()
        }

        override fun setMax(max: Int) {
            dialog.setMax(max)
        }

        override fun setTitle(title: String?) {
            dialog.setTitle(title)
        }

        /**
         * Any exception from dismissing is swallowed, so repeated or late dismiss() calls return
         * quietly.
         */
        override fun dismiss() {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
            }
        }

        override fun setIndeterminate(indeterminate: Boolean) {
            dialog.setIndeterminate(indeterminate)
        }

        override fun setButton(button: Int, message: String?, listener: DialogInterface.OnClickListener?) {
            dialog.setButton(button, message, listener)
        }

        override fun setProgress(value: Int) {
            dialog.setProgress(value)
        }

        override fun hide() {
            dialog.hide()
        }

        override fun show() {
            dialog.show()
        }

        /**
         * Forwards straight to the wrapped dialog, without the try used by dismiss().
         */
        override fun dismissAllowingStateLoss() {
            dialog.dismissAllowingStateLoss()
        }

        override fun setCancelable(cancelable: Boolean) {
            dialog.isCancelable = cancelable
        }
    }
}
