/*
 * Runs a developer debug dialog whose controls read and change app-wide state: memory figures, a
 * hardware ID kept in debug preferences, the assets-cache expiration and size limit, the
 * notification primer wait time, drawing states on the current slide, and screen-size reports.
 * onCreateView routes most buttons to this class's onClick, which dispatches on view id, and
 * attaches watchers and observers to the edit fields and toggles. onViewCreated then configures
 * the header and dismissal behaviour and fills the fields from stored settings. Cache settings are
 * written both to the live AssetsCacheSettings object and to persistent preferences, while the
 * show methods only convert values for display.
 */
package com.valteTra.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import a7.DrawingStateUpdater
import b6.CollaborationSession
import c7.DrawingBase
import c7.EraserDrawing
import c7.StrokeDrawing
import cg.DeviceIds
import com.valteTra.LogCatOverlay
import com.weltaren.common.ExplainApplication
import com.evnenor.core.types.enums.Visibility
import com.evnenor.evnenor.R
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.portal.DiscoverUserManager
import d6.AssetsCache
import d6.AssetsCacheSettings
import dg.CacheBrowserDialog
import e9.DebugFlags
import fo.GrProjector
import ha.PuppetsViewModel
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.evnenor.gui.puppets.drawing.DrawingView
import com.evnenor.pushnotifications.NotificationsViewModel
import o7.SlideController
import com.evnenor.remoteconfig.RemoteConfigViewModel
import p6.UiThreadPoster
import com.evnenor.persistentparams.ApplicationPreferences as PreferencesManager
import r6.Renderer
import t6.EditorEngine
import v3.BatchClipartInserter
import v3.ClipartsLoadedListener
import com.evnenor.gui.fragments.cliparts.ClipartsProvider
import com.valteTra.SimpleFileBrowser as FileBrowser
import v3.FileBrowserItemClickListener
import v3.ScreenSizes
import com.valteTra.DebugPreferences as StorageSettings
import v8.DialogUtils
import x3.AdvancedEditBoxesContainer
import x3.ClearCacheRunnable
import x3.CopyTopPuppetCallback
import x3.DefaultWaitTimeClickListener
import x3.DrawingsReassignCallback
import x3.HttpLogsCheckedListener
import x3.RegistrationErrorObserver
import x3.RemoteConfigResetRunnable
import x3.ResetNotificationsClickListener
import x3.RestartRunnable
import x3.SampleFactorObserver
import x3.SplitDrawingDebugListener
import x3.TimeUnitAdapter
import x3.TimeUnitSelectedListener
import x3.WaitTimeObserver
import z8.ConfirmListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import z8.ClipartLibrary

/**
 * Acts as its own close callback and checked-change listener; the checked-change role is attached
 * only to the force-new-storage box, and only below API 30.
 */
open class DebugInfoDialog : RoundedBaseDialog(), RoundedBaseDialog.Callbacks, CompoundButton.OnCheckedChangeListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Base watcher; subclasses implement afterTextChanged.
    abstract class EmptyTextWatcher : TextWatcher {

        /**
         * Left empty; only afterTextChanged, supplied by subclasses, reacts to edits.
         */
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Holds a duration as whole days, hours and minutes; anything below a minute is lost when
     * built from milliseconds.
     */
    open class TimeSpan {
        @JvmField
        val days: Long

        @JvmField
        val hours: Long

        @JvmField
        val minutes: Long

        /**
         * Splits millis from the largest unit down. Example: 90,061,000 ms gives 1 day
         * (86,400,000), then 3,661,000 left gives 1 hour, then 61,000 left gives 1 minute; the
         * remaining second is dropped.
         */
        constructor(millis: Long) {
            val unit = TimeUnit.MILLISECONDS
            days = unit.toDays(millis)
            val remainder = millis - TimeUnit.DAYS.toMillis(days)
            hours = unit.toHours(remainder)
            minutes = unit.toMinutes(remainder - TimeUnit.HOURS.toMillis(hours))
        }

        /**
         * Inverse of the millis constructor; for the example above it returns 90,060,000, one
         * second short of the input because seconds were dropped.
         */
        fun getTotalMillis(): Long {
            val daysMillis = TimeUnit.DAYS.toMillis(days)
            val hoursMillis = TimeUnit.HOURS.toMillis(hours) + daysMillis
            return TimeUnit.MINUTES.toMillis(minutes) + hoursMillis
        }

        /**
         * Equal only when all three fields match, so spans with the same total but a different
         * split are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is TimeSpan) {
                if (other.days == days && other.hours == hours && other.minutes == minutes) {
                    return true
                }
            }
            return false
        }

        /**
         * Stores the fields as given without normalising, so TimeSpan(0, 25, 0) keeps 25 hours and
         * is not equal to TimeSpan(1, 1, 0), although both total the same millis.
         */
        constructor(days: Long, hours: Long, minutes: Long) {
            this.days = days
            this.hours = hours
            this.minutes = minutes
        }

        /**
         * Hashes the same three fields that equals compares, keeping the two consistent.
         */
        override fun hashCode(): Int {
            return Objects.hash(days, hours, minutes)
        }
    }

    /**
     * Shows four figures in whole mebibytes (1048576 bytes), truncated. Java heap in use is total
     * minus free, so 300 MiB total with 100 MiB free shows 200. The native heap figures come
     * straight from Debug. Called from onViewCreated and again after the GC button.
     */
    fun updateMemoryStats() {
        val runtime = Runtime.getRuntime()
        val totalMemory = runtime.totalMemory()
        val freeMemory = runtime.freeMemory()
        rootView.findViewById<TextView>(R.id.java_heap_size_value_textview).text = ((totalMemory - freeMemory) / 1048576L).toString()
        rootView.findViewById<TextView>(R.id.java_heap_free_value_textview).text = (freeMemory / 1048576L).toString()
        rootView.findViewById<TextView>(R.id.native_heap_size_value_textview).text = (Debug.getNativeHeapSize() / 1048576L).toString()
        rootView.findViewById<TextView>(R.id.native_heap_free_value_textview).text = (Debug.getNativeHeapFreeSize() / 1048576L).toString()
    }

    /**
     * Attaches the watcher and caps the field at two characters, so an expiration field accepts at
     * most a value such as 99.
     */
    fun addWatcherWithLengthLimit(editText: EditText, watcher: EmptyTextWatcher) {
        editText.addTextChangedListener(watcher)
        val lengthFilter = InputFilter.LengthFilter(2)
        // Copies into an array one slot longer so filters the field already has stay in effect;
        // the new last slot, null after copyOf, is filled next.
        val filters = Arrays.copyOf(editText.filters, editText.filters.size + 1)
        filters[filters.size - 1] = lengthFilter
        editText.filters = filters
    }

    override fun getDialogHeight(): Int {
        return -2
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.debug_information_dialog_width)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.debug_information_dialog
    }

    /**
     * Reached through the base dialog's callbacks, which onViewCreated sets to this dialog.
     */
    override fun onCloseRequested() {
        dismiss()
    }

    /**
     * Reacts only to the force-new-storage box and only when its state differs from the stored
     * flag. Because of this check, seeding the box from the stored value in onViewCreated writes
     * nothing and shows no prompt. The new value is committed synchronously before the prompt, so
     * cancelling still leaves it stored. The restart runnable starts on a new thread only on
     * confirm.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        if (compoundButton.id == R.id.force_new_storage && StorageSettings.isForceNewStorage() != checked) {
            StorageSettings.getEditor().putBoolean("ForceNewStorage", checked).commit()
            DialogUtils.showConfirmDialog("", "Restart Orbix to take effect", "Ok", "Cancel", object : ConfirmListener {
                override fun onConfirm() {
                    Thread(RestartRunnable(this, 0)).start()
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * The base handler runs first, then dispatch goes by view id; ids not listed fall through to
     * the empty else.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // Restores the default expiration and a 1 GiB (1073741824 bytes) disk limit. Each
            // value goes to the live settings and preferences first, and the fields are refreshed
            // after; the disk field then shows 1024.
            R.id.assets_cache_default -> {
                val defaultExpiration = AssetsCacheSettings.DEFAULT_EXPIRATION_TIME
                setAssetsCacheExpiration(defaultExpiration)
                showCacheExpiration(defaultExpiration)
                setAssetsCacheSizeLimit(1073741824L)
                showCacheDiskLimit(1073741824L)
            }
            R.id.assets_cache_integrity_check -> AssetsCache.instance.storage.checkIntegrity()
            R.id.assets_cache_limit_check -> AssetsCache.instance.storage.checkSizeLimit()
            // The library is created here, so its store may not be loaded yet. When the store is
            // empty, insertion waits on a loaded listener. That listener is added only if the
            // progress dialog was returned; a null progress means insertAll is never called from
            // this path. With items present, insertAll runs at once.
            R.id.batch_insert_cliparts -> {
                val clipartsProvider = ClipartsProvider()
                val slide = UiThreadPoster.getInstance().getCurrentSlide()
                val activity = requireActivity()
                val advancedEditBoxesContainer = AdvancedEditBoxesContainer(this)
                val clipartLibrary = ClipartLibrary(null, 1)
                val inserter = BatchClipartInserter(clipartLibrary, activity, clipartsProvider, slide, advancedEditBoxesContainer)
                if (clipartLibrary.store.count() <= 0) {
                    val progress = DialogUtils.showProgress(R.string.deep_link_activity_processing, "Refreshing cliparts")
                    if (progress != null) {
                        clipartLibrary.store.addListener(ClipartsLoadedListener(progress, inserter))
                    }
                } else {
                    inserter.insertAll()
                }
            }
            // Clearing runs on its own thread, so the click returns immediately.
            R.id.clear_cache -> Thread(ClearCacheRunnable.INSTANCE).start()
            // Puts the current access token on the clipboard as plain text under the given label
            // and confirms with a toast.
            R.id.copy_napi_access_token -> {
                val clipboardManager = activity!!.getSystemService("clipboard") as ClipboardManager
                val webTokens = DiscoverUserManager.getWebTokens()
                clipboardManager.setPrimaryClip(ClipData.newPlainText("NapiToken", webTokens.getAccessToken()))
                DialogUtils.showToast("Napi access token copied.")
                webTokens.getAccessToken()
            }
            R.id.copy_top_puppet -> DialogUtils.showInputDialog(activity, "count", "ok", "cancel", CopyTopPuppetCallback.INSTANCE)
            // The exception is not caught here, so it propagates out of the click handler on the
            // UI thread.
            R.id.crash_application -> throw RuntimeException("App crash for testing")
            R.id.delete_remote_config -> {
                // Activity scope yields the same RemoteConfigViewModel instance the activity's
                // other users see; the reset then runs on a separate thread.
                val remoteConfigViewModel = ViewModelProvider(requireActivity()).get(RemoteConfigViewModel::class.java)
                Thread(RemoteConfigResetRunnable(this, remoteConfigViewModel, 0)).start()
            }
            // Refused while a collaboration session is active, and the dialog stays open.
            // Otherwise it gathers the current slide's strokes and erasers and projects each
            // drawing's points into a state. Each drawing whose stored state does not match is
            // made visible if hidden, gets the projected state, and has the slide controller's
            // graphic state reapplied to its view.
            R.id.drawings_state_reassign -> {
                if (CollaborationSession.getActive() != null) {
                    DialogUtils.showMessage("Illegal in collaboration", null, null)
                } else {
                    val slide = UiThreadPoster.getInstance().getCurrentSlide()
                    val slideObjects = slide.getObjectsOfType(StrokeDrawing::class.java)
                    // Erasers are appended to the list of strokes, so both kinds go through the
                    // same loop.
                    slideObjects.addAll(slide.getErasers())
                    val drawings = ArrayList<DrawingBase>()
                    val erasers = ArrayList<EraserDrawing>()
                    val modifiedDrawings = ArrayList<DrawingBase>()
                    for (slideObject in slideObjects) {
                        // The type check skips any object that is not a DrawingBase.
                        if (slideObject is DrawingBase) {
                            val drawing = slideObject
                            val projectedState = GrProjector.projectState(drawing.getPoints())
                            if (!drawing.getDrawingState().matches(projectedState)) {
                                val drawingView = drawing.getView() as DrawingView?
                                if (drawing.getVisibility() == Visibility.Invisible) {
                                    val visibility = Visibility.Visible
                                    drawing.setVisibility(visibility)
                                    // Assumes a hidden drawing already has a view; a null view
                                    // throws here.
                                    drawingView!!.graphic.setVisibility(visibility)
                                }
                                drawing.setDrawingState(projectedState)
                                GrProjector.applyState(drawingView, (slide.getController() as SlideController).getGraphicState())
                                // Strokes and erasers are counted separately for the progress
                                // text, while modifiedDrawings holds both and is what the updater
                                // receives.
                                if (drawing is StrokeDrawing) {
                                    drawings.add(drawing)
                                } else if (drawing is EraserDrawing) {
                                    erasers.add(drawing)
                                }
                                modifiedDrawings.add(drawing)
                            }
                        }
                    }
                    // The updater runs only when at least one stroke changed. Erasers alone lead
                    // to the no-drawings message, although their states were already set in the
                    // loop.
                    if (!drawings.isEmpty()) {
                        val progress = DialogUtils.showProgress(R.string.deep_link_activity_processing,
                            "Modifying " + drawings.size + " drawings and " + erasers.size + " erasers")
                        val renderer = EditorEngine.getInstance().getRenderer() as Renderer
                        val stateUpdater = renderer.getDrawingStateUpdater()
                        val callback = DrawingsReassignCallback(drawings, renderer, slide, progress)
                        (stateUpdater as DrawingStateUpdater).updateDrawings(modifiedDrawings, callback)
                        // The slide is flagged as modified right after the update is started,
                        // without waiting for the callback.
                        slide.setModified(true)
                    } else {
                        DialogUtils.showMessage("No drawings to modify", null, null)
                    }
                    // Dismisses on both branches once past the collaboration check.
                    dismiss()
                }
            }
            // Runtime.gc only requests a collection, so the refreshed figures may or may not drop.
            R.id.java_heap_gc_button -> {
                Runtime.getRuntime().gc()
                updateMemoryStats()
            }
            R.id.manual_resample_btn -> {
                // Uses the activity-scoped PuppetsViewModel, the same instance whose sampleFactor
                // is observed in onViewCreated.
                ViewModelProvider(requireActivity()).get(PuppetsViewModel::class.java).resample(-1)
                dismiss()
            }
            // Generates a new ID, shows it and stores it. The set button below instead stores
            // whatever is typed and ignores an empty field.
            R.id.reset_hardwareID_button -> {
                val editText = rootView.findViewById<EditText>(R.id.hardwareID_editview)
                val hardwareId = DeviceIds.generateHardwareId()
                editText.setText(hardwareId)
                StorageSettings.setHardwareId(hardwareId)
            }
            R.id.set_hardwareID_button -> {
                val string = rootView.findViewById<EditText>(R.id.hardwareID_editview).text.toString()
                if (!string.isEmpty()) {
                    StorageSettings.setHardwareId(string)
                }
            }
            R.id.show_cache -> {
                // Only resolves the fragment manager; no dialog is shown.
                val fragmentManager = parentFragmentManager
                val cacheDialogId = CacheBrowserDialog.ID
            }
            // Shows the browser's adapter in a plain ListView inside a Material alert dialog; item
            // clicks go to a listener holding the same browser.
            R.id.show_file_browser -> {
                val activity = getActivity()
                val fileBrowser = FileBrowser(activity)
                val listView = ListView(activity)
                listView.adapter = fileBrowser.adapter
                listView.onItemClickListener = FileBrowserItemClickListener(fileBrowser)
                val dialogBuilder = DialogBuilder(activity!!, 0)
                dialogBuilder.setView(listView)
                dialogBuilder.create().show()
            }
            // Removes any overlay already attached under LogCatOverlay.overlayId, so repeated taps
            // leave only one. The new overlay's bounds use this dialog's root size. Example: a
            // root of 800 by 600 gives bounds 400, 0, 800, 600, the right half.
            R.id.show_logcat_overlay -> {
                val activity: Activity = requireActivity()
                val frameLayout: FrameLayout? = activity.findViewById<LogCatOverlay>(LogCatOverlay.overlayId)
                if (frameLayout != null) {
                    val parent: ViewParent? = frameLayout.parent
                    if (parent != null && parent is ViewGroup) {
                        parent.removeView(frameLayout)
                    }
                }
                val logCatOverlay = LogCatOverlay(activity)
                logCatOverlay.setBounds(rootView.width / 2, 0, rootView.width, rootView.height)
                // Falls back to home_screen_layout when ui_root_layout is absent. The overlay is
                // added with LayoutParams(-1, -1), MATCH_PARENT in both directions, and the dialog
                // then closes.
                val viewGroup = activity.findViewById<ViewGroup>(R.id.ui_root_layout)
                (viewGroup ?: activity.findViewById<ViewGroup>(R.id.home_screen_layout))
                    .addView(logCatOverlay, ViewGroup.LayoutParams(-1, -1))
                dismiss()
            }
            // Builds one report that runs each sizing method twice, once through the application
            // context's window manager and once through the activity's, so the two results can be
            // compared. Blank lines separate method groups, and the whole report is shown in one
            // message dialog.
            R.id.show_screen_info -> {
                val activity: Activity = requireActivity()
                val applicationContext = activity.applicationContext
                val maxMetricsApp = "" + "\n---- GetSizeFromMaximumWindowMetricsApp:\n    " +
                    ScreenSizes.fromMaximumWindowMetrics(applicationContext.getSystemService("window") as WindowManager?)
                val maxMetricsActivity = maxMetricsApp + "\n---- GetSizeFromMaximumWindowMetricsActivity:\n    " +
                    ScreenSizes.fromMaximumWindowMetrics(activity.windowManager) + "\n\n"
                val currentMetricsApp = maxMetricsActivity + "\n---- GetSizeFromCurrentWindowMetricsApp:\n    " +
                    ScreenSizes.fromCurrentWindowMetrics(applicationContext.getSystemService("window") as WindowManager?)
                val currentMetricsActivity = currentMetricsApp + "\n---- GetSizeFromCurrentWindowMetricsActivity:\n    " +
                    ScreenSizes.fromCurrentWindowMetrics(activity.windowManager) + "\n\n"
                val displayModeApp = currentMetricsActivity + "\n---- GetSizeFromDisplayModeApp:\n    " +
                    ScreenSizes.fromDisplayMode(applicationContext.getSystemService("window") as WindowManager?)
                // This Point is printed and then reused as scratch for the metrics sections. Each
                // section is concatenated into the string before the next set call, so earlier
                // printed values are not overwritten.
                val point = ScreenSizes.fromDisplayMode(activity.windowManager)
                val displayModeActivity = displayModeApp + "\n---- GetSizeFromDisplayModeActivity:\n    " + point + "\n\n"
                // getMetrics reports the display area available to apps; the getRealMetrics
                // sections that follow report the full physical display.
                val appWindowManager = applicationContext.getSystemService("window") as WindowManager?
                val appMetrics = DisplayMetrics()
                appWindowManager!!.defaultDisplay.getMetrics(appMetrics)
                point.set(appMetrics.widthPixels, appMetrics.heightPixels)
                val metricsApp = displayModeActivity + "\n---- GetMetricsApp:\n    " + point
                val activityWindowManager = activity.windowManager
                val activityMetrics = DisplayMetrics()
                activityWindowManager.defaultDisplay.getMetrics(activityMetrics)
                point.set(activityMetrics.widthPixels, activityMetrics.heightPixels)
                val metricsActivity = metricsApp + "\n---- GetMetricsActivity:\n    " + point + "\n\n"
                val appRealWindowManager = applicationContext.getSystemService("window") as WindowManager?
                val appRealMetrics = DisplayMetrics()
                appRealWindowManager!!.defaultDisplay.getRealMetrics(appRealMetrics)
                point.set(appRealMetrics.widthPixels, appRealMetrics.heightPixels)
                val realMetricsApp = metricsActivity + "\n---- GetRealMetricsApp:\n    " + point
                val activityRealWindowManager = activity.windowManager
                val activityRealMetrics = DisplayMetrics()
                activityRealWindowManager.defaultDisplay.getRealMetrics(activityRealMetrics)
                point.set(activityRealMetrics.widthPixels, activityRealMetrics.heightPixels)
                val realMetricsActivity = realMetricsApp + "\n---- GetRealMetricsActivity:\n    " + point + "\n\n"
                val appSizeWindowManager = applicationContext.getSystemService("window") as WindowManager?
                val appSize = Point()
                // getSize fills a fresh Point per context instead of reusing the scratch one.
                appSizeWindowManager!!.defaultDisplay.getSize(appSize)
                val sizeApp = realMetricsActivity + "\n---- GetSizeFromSizeApp:\n    " + appSize
                val activitySizeWindowManager = activity.windowManager
                val activitySize = Point()
                activitySizeWindowManager.defaultDisplay.getSize(activitySize)
                val sizeActivity = sizeApp + "\n---- GetSizeFromSizeActivity:\n    " + activitySize + "\n\n"
                val realSizeApp = sizeActivity + "\n---- GetSizeFromRealSizeApp:\n    " +
                    ScreenSizes.fromRealSize(applicationContext.getSystemService("window") as WindowManager?)
                val activityRealSize = ScreenSizes.fromRealSize(activity.windowManager)
                DialogUtils.showMessage(realSizeApp + "\n---- GetSizeFromRealSizeActivity:\n    " + activityRealSize.toString(), null, null)
            }
            // Finishes an active session if one exists; the dialog closes either way.
            R.id.turn_off_collaboration -> {
                if (CollaborationSession.getActive() != null) {
                    CollaborationSession.getActive().finish()
                }
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * Every lookup goes through rootView after super.onCreateView returns, and the view returned
     * is the one the base created.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, bundle)
        rootView.findViewById<View>(R.id.set_hardwareID_button).setOnClickListener(this)
        rootView.findViewById<View>(R.id.reset_hardwareID_button).setOnClickListener(this)
        rootView.findViewById<View>(R.id.java_heap_gc_button).setOnClickListener(this)
        rootView.findViewById<View>(R.id.show_screen_info).setOnClickListener(this)
        rootView.findViewById<View>(R.id.turn_off_collaboration).setOnClickListener(this)
        rootView.findViewById<View>(R.id.show_logcat_overlay).setOnClickListener(this)
        rootView.findViewById<View>(R.id.show_file_browser).setOnClickListener(this)
        rootView.findViewById<View>(R.id.copy_top_puppet).setOnClickListener(this)
        rootView.findViewById<View>(R.id.assets_cache_default).setOnClickListener(this)
        rootView.findViewById<View>(R.id.assets_cache_limit_check).setOnClickListener(this)
        rootView.findViewById<View>(R.id.assets_cache_integrity_check).setOnClickListener(this)
        rootView.findViewById<View>(R.id.show_cache).setOnClickListener(this)
        rootView.findViewById<View>(R.id.clear_cache).setOnClickListener(this)
        rootView.findViewById<View>(R.id.crash_application).setOnClickListener(this)
        rootView.findViewById<View>(R.id.delete_remote_config).setOnClickListener(this)
        rootView.findViewById<View>(R.id.manual_resample_btn).setOnClickListener(this)
        rootView.findViewById<View>(R.id.copy_napi_access_token).setOnClickListener(this)
        rootView.findViewById<View>(R.id.drawings_state_reassign).setOnClickListener(this)
        rootView.findViewById<View>(R.id.batch_insert_cliparts).setOnClickListener(this)
        val expirationDaysText = rootView.findViewById<EditText>(R.id.assets_cache_exp_d)
        val expirationHoursText = rootView.findViewById<EditText>(R.id.assets_cache_exp_h)
        val expirationMinutesText = rootView.findViewById<EditText>(R.id.assets_cache_exp_m)
        // One watcher instance is shared by the three expiration fields, and each field is capped
        // at two characters.
        val expirationWatcher = EmptyWatcherHolder(this, expirationDaysText, expirationHoursText, expirationMinutesText)
        addWatcherWithLengthLimit(expirationDaysText, expirationWatcher)
        addWatcherWithLengthLimit(expirationHoursText, expirationWatcher)
        addWatcherWithLengthLimit(expirationMinutesText, expirationWatcher)
        val diskLimitText = rootView.findViewById<EditText>(R.id.assets_cache_disk_limit)
        // The disk limit field gets its own watcher and no length cap.
        diskLimitText.addTextChangedListener(CacheSizeLimitWatcher(this, diskLimitText))
        // The spinner offers only DAYS and MINUTES, in that order, as units for the primer wait
        // time.
        val spinner = rootView.findViewById<Spinner>(R.id.notification_time_unit)
        val arrayAdapter: ArrayAdapter<TimeUnit> = TimeUnitAdapter(this, requireContext(),
            android.R.layout.simple_spinner_dropdown_item)
        arrayAdapter.add(TimeUnit.DAYS)
        arrayAdapter.add(TimeUnit.MINUTES)
        spinner.adapter = arrayAdapter
        val waitTimeText = rootView.findViewById<EditText>(R.id.notifications_primer_wait_time)
        val notificationsViewModel = ViewModelProvider(requireActivity()).get(NotificationsViewModel::class.java)
        val waitTimeWatcher = WaitTimeWatcher(this, waitTimeText, spinner, notificationsViewModel)
        val timeUnitSelectedListener = TimeUnitSelectedListener(this, arrayAdapter, waitTimeText, notificationsViewModel)
        // The observer receives the watcher, spinner, adapter and selection listener. It is tied
        // to viewLifecycleOwner, so delivery stops when this dialog's view is destroyed.
        notificationsViewModel.primerWaitTime.observe(viewLifecycleOwner,
            WaitTimeObserver(waitTimeText, waitTimeWatcher, spinner, arrayAdapter, timeUnitSelectedListener))
        notificationsViewModel.registrationError.observe(viewLifecycleOwner, RegistrationErrorObserver.INSTANCE)
        waitTimeText.addTextChangedListener(waitTimeWatcher)
        spinner.onItemSelectedListener = timeUnitSelectedListener
        rootView.findViewById<View>(R.id.default_wait_time).setOnClickListener(DefaultWaitTimeClickListener(notificationsViewModel, 0))
        rootView.findViewById<View>(R.id.reset_notifications).setOnClickListener(ResetNotificationsClickListener(notificationsViewModel, 0))
        val splitDrawingButton = rootView.findViewById<CompoundButton>(R.id.split_drawing_debug_state)
        // Seeded from the in-memory DebugFlags value before its listener is attached, so seeding
        // does not call the listener.
        splitDrawingButton.isChecked = DebugFlags.splitDrawingDebugState
        splitDrawingButton.setOnCheckedChangeListener(SplitDrawingDebugListener.INSTANCE)
        val httpLogsButton = rootView.findViewById<CompoundButton>(R.id.show_http_requests_logs)
        // Reads the stored key exactly as spelled and treats an absent value as checked.
        httpLogsButton.isChecked = StorageSettings.getPreferences(ExplainApplication.appContext).getBoolean("ShowHttpRequestsLOgs", true)
        val initiallyChecked = httpLogsButton.isChecked
        // A one-element array gives the listener a mutable flag shared with this scope, passed
        // along with the initial checked state.
        val toggled = booleanArrayOf(false)
        httpLogsButton.setOnCheckedChangeListener(HttpLogsCheckedListener(this, toggled, httpLogsButton, initiallyChecked))
        return view
    }

    override fun onDialogShown() {
    }

    /**
     * Sets the header title and size and routes close requests to onCloseRequested.
     * setCancelable(false) keeps back presses from cancelling the dialog, and outside touches do
     * not dismiss it either.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        rootView.findViewById<TextView>(R.id.rounded_base_dialog_header_title).text = "Debug information"
        setTitleTextSize(R.dimen.popup_text_size_medium)
        setHeaderVisible(true)
        callbacks = this
        setCancelable(false)
        setDismissOnOutsideTouch(false)
        // On API 30 and above the force-new-storage row is hidden, and its box gets no listener.
        if (Build.VERSION.SDK_INT >= 30) {
            rootView.findViewById<View>(R.id.new_storage_layout).visibility = View.GONE
        } else {
            val checkBox = rootView.findViewById<CheckBox>(R.id.force_new_storage)
            checkBox.setOnCheckedChangeListener(this)
            // The listener is attached before this call, but the stored-flag check in
            // onCheckedChanged makes seeding a no-op.
            checkBox.isChecked = StorageSettings.isForceNewStorage()
        }
        val editText = rootView.findViewById<EditText>(R.id.hardwareID_editview)
        // Shows the stored debug ID, or a freshly generated one when none is stored, and writes it
        // back, so the preference holds a value after the first open. The generator runs on every
        // open because it is the default argument.
        val string = StorageSettings.getPreferences(ExplainApplication.appContext).getString("DebugHardwareID", DeviceIds.generateHardwareId())
        editText.setText(string)
        StorageSettings.setHardwareId(string)
        updateMemoryStats()
        val settings = AssetsCache.instance.getSettings()
        // Throws NullPointerException if the cache has no settings, before the cast below.
        Objects.requireNonNull(settings, "")
        val assetsCacheSettings = settings as AssetsCacheSettings
        showCacheExpiration(assetsCacheSettings.expirationTime)
        showCacheDiskLimit(assetsCacheSettings.sizeLimit)
        val textView = rootView.findViewById<TextView>(R.id.puppets_sample_factor_txtview)
        // Observed with the activity as owner rather than viewLifecycleOwner, so the observer
        // stays registered after this dialog's view is gone, until the activity is destroyed.
        ViewModelProvider(requireActivity()).get(PuppetsViewModel::class.java).sampleFactor
            .observe(requireActivity(), SampleFactorObserver(textView, 0))
    }

    /**
     * Updates the live settings object first, then persists the same millisecond value with a
     * synchronous commit; showCacheExpiration splits values in the same unit.
     */
    fun setAssetsCacheExpiration(time: Long) {
        val settings = AssetsCache.instance.getSettings() as AssetsCacheSettings
        settings.expirationTime = time
        PreferencesManager.getInstance().getEditor().putLong("AssetsCacheExpirationTime", time).commit()
    }

    /**
     * Same day, hour and minute split as TimeSpan, dropping seconds. Example: 129,600,000 ms shows
     * 1 day, 12 hours and 0 minutes.
     */
    @SuppressLint("SetTextI18n")
    fun showCacheExpiration(time: Long) {
        val unit = TimeUnit.MILLISECONDS
        val days = unit.toDays(time)
        val afterDays = time - TimeUnit.DAYS.toMillis(days)
        val hours = unit.toHours(afterDays)
        val minutes = unit.toMinutes(afterDays - TimeUnit.HOURS.toMillis(hours))
        rootView.findViewById<TextView>(R.id.assets_cache_exp_d).text = days.toString()
        rootView.findViewById<TextView>(R.id.assets_cache_exp_h).text = hours.toString()
        rootView.findViewById<TextView>(R.id.assets_cache_exp_m).text = minutes.toString()
    }

    /**
     * The limit is in bytes; it is applied to the live settings and then committed to preferences
     * synchronously.
     */
    fun setAssetsCacheSizeLimit(sizeLimit: Long) {
        val settings = AssetsCache.instance.getSettings() as AssetsCacheSettings
        settings.sizeLimit = sizeLimit
        PreferencesManager.getInstance().getEditor().putLong("AssetsCacheSizeLimit", sizeLimit).commit()
    }

    /**
     * Shows the byte limit in whole mebibytes, truncated: 1,500,000,000 bytes shows 1430.
     */
    @SuppressLint("SetTextI18n")
    fun showCacheDiskLimit(bytes: Long) {
        val megabytes = bytes / 1048576L
        rootView.findViewById<TextView>(R.id.assets_cache_disk_limit).text = megabytes.toString()
    }

}
