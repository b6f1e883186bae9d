/*
 * Builds an Android ACTION_SEND intent from settings held on one shared, reused helper and shows
 * it in the system chooser. getInstance resets that helper. Callers then set a MIME type, which is
 * required, plus any text, subject, stream, title, URL or Classroom target, and then call share.
 * On Q and later with a URL set and a network connection, a new thread downloads the URL into a
 * cached thumbnail before showChooser runs; otherwise showChooser runs at once. showChooser
 * attaches the thumbnail as clip data, picks a chooser title, adds initial intents and excludes
 * IntentFilterHelperActivity from the targets.
 */
package com.evnenor.utility

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.valteTra.utility.DebugUtility
import com.evnenor.cloudservices.googleclassroom.buildClassroomShareIntent
import com.evnenor.deeplinking.IntentFilterHelperActivity
import com.evnenor.evnenor.R
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.getFileUri
import dagger.hilt.android.EntryPointAccessors
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import unnamed.CrashTrigger
import java.io.File
import java.io.InputStream
import kotlin.concurrent.thread

class ShareIntentHelper {
    private val tag = "ShareIntent"
    private val cacheDir: File

    init {
        val entryPoint = EntryPointAccessors.fromApplication(
            ExplainApplication.getInstance(),
            InjectionEntryPoint::class.java
        )
        // The tag names this temporary location; saveThumbnail always writes "thumbnail.png"
        // inside it, so each download overwrites the previous one.
        cacheDir = entryPoint.cacheStoreManager.getTemporaryFile(tag)
    }


    /**
     * Must be called after getInstance, since reset clears initialIntents, and before share. The
     * intent is added only when Classroom is supported and buildClassroomShareIntent returns
     * non-null.
     */
    fun addClassroomTarget(activity: Activity, url: String) {
        if (DeviceUtility.isClassroomSupported()) {
            buildClassroomShareIntent(activity = activity, url)?.let {
                initialIntents.add(it)
            }
        }
    }

    private var title: String? = null
    /**
     * -1 means no title resource; share and showChooser both test for it before calling getString.
     */
    private var titleResId: Int = -1
    /**
     * Empty means unset; share refuses to continue until setMimeType, useImageType or
     * usePlainTextType fills it.
     */
    private var mimeType : String = ""
    private var text: String? = null
    private var subject: String? = null
    private var streamUri: Uri? = null
    private var thumbnailUri: Uri? = null
    private var url: String? = null
    private val initialIntents : MutableList<Intent> = mutableListOf()

    /**
     * Returns every field to its unset value, so a previous share's stream, thumbnail, URL or
     * targets never carry into the next one.
     */
    fun reset() {
        title = null
        titleResId = -1
        text = null
        subject = null
        streamUri = null
        mimeType = ""
        thumbnailUri = null
        url = null
        initialIntents.clear()
    }

    fun showChooser(shareIntent: Intent, activity: Activity) {
        // The thumbnail is attached only on Q and above. It is added to any clip data share() set
        // for an image stream.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || thumbnailUri == null) {

        } else {
            val existingClipData = shareIntent.clipData
            if (existingClipData != null) {
                // The thumbnail is appended after the image item that share placed, so the stream
                // stays the first clip item.
                existingClipData.addItem(ClipData.Item(thumbnailUri!!))
            } else {
                val clipData = ClipData.newUri(activity.contentResolver, null, thumbnailUri)
                shareIntent.clipData = clipData
            }
        }
        var title: String? = null
        // Text-only shares get no chooser title here, because share already passes any title as
        // EXTRA_TITLE. Other shares use the explicit title first, then the resource, then
        // R.string.J2.
        if (!isTextOnly()) {
            title = this.title ?: if (titleResId != -1) activity.getString(titleResId) else activity.getString(R.string.J2)
        }
        val chooserIntent = Intent.createChooser(shareIntent, title)
        if (initialIntents.isNotEmpty()) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
        }
        val currentActivity: ComponentName = ComponentName(
            /* pkg = */ activity,
            /* cls = */ IntentFilterHelperActivity::class.java
        )
        // Keeps this app's IntentFilterHelperActivity out of the list of share targets.
        chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, arrayOf(currentActivity))
        // The chooser starts only if some activity resolves it, so an unresolvable intent is
        // silently dropped.
        if (chooserIntent.resolveActivity(activity.packageManager) != null)
            activity.startActivity(chooserIntent)
    }

    /**
     * Only share calls this, and only when url is non-null, which keeps url!! from throwing. When
     * offline, the chooser appears at once with no thumbnail.
     */
    private fun shareWithFetch(shareIntent: Intent, activity: Activity) {
        if (NetworkConnectionStatus.isConnectedToNetwork()) {
            val client = RestUtility.createHttpClientBuilder(DebugUtility.isEnabled()).build()
            val request = Request.Builder()
                .url(url!!)
                .build()

            thread { downloadAndShare(client, request, this, shareIntent, activity) }
        } else {
            showChooser(shareIntent, activity)
        }
    }

    fun isImageShare() = streamUri != null && mimeType.startsWith("image/")
    /**
     * share fills in a default text when none is set, so inside share this reduces to streamUri
     * being null.
     */
    fun isTextOnly() = text != null && streamUri == null
    /**
     * The input is closed by use in every case. On any exception, thumbnailUri keeps its earlier
     * value and sharing goes on.
     */
    fun saveThumbnail(inputStream: InputStream) {
        try {
            inputStream.use { input ->
                val file = File(cacheDir, "thumbnail.png")
                file.sink().buffer().use { output ->
                    output.writeAll(input.source())
                    thumbnailUri = file.getFileUri()
                }
            }
        } catch (e: Exception) {
            // the thumbnail is optional, sharing goes on without it
        }
    }

    fun share(activity: Activity) {
        if (this.mimeType.isEmpty()) {
            // An unset MIME type goes to CrashTrigger.crash, and the share is abandoned.
            CrashTrigger.crash("Setting a MIME type is mandatory!")
            return
        }
        if (this.text == null) {
            // The default is R.string.Pf formatted with an empty argument and cut at its first
            // newline; a two-line string keeps only its first line.
            this.text = activity.getString(R.string.Pf, "").substringBefore('\n')
        }

        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = mimeType
            // Lets the receiving app read content URIs passed in EXTRA_STREAM or in clip data.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            text?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }

            subject?.let {
                putExtra(Intent.EXTRA_SUBJECT, it)
            }

            streamUri?.let {
                putExtra(Intent.EXTRA_STREAM, it)
            }

            if (isTextOnly()) {
                if (title != null) {
                    putExtra(Intent.EXTRA_TITLE, title)
                } else if (titleResId != -1) {
                    putExtra(Intent.EXTRA_TITLE, activity.getString(titleResId))
                }
            } else if (isImageShare()) {
                // Image streams are also put in clip data, so the read-permission flag covers the
                // URI; showChooser may append the thumbnail to this clip.
                val clipData = ClipData.newUri(activity.contentResolver, null, streamUri!!)
                setClipData(clipData)
            }
        }

        // The URL is fetched only on Q and later, matching showChooser's Q check for thumbnails;
        // on older versions the URL goes unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && url != null) {
            shareWithFetch(shareIntent, activity)
        } else {
            showChooser(shareIntent, activity)
        }
    }

    fun useImageType() {
        this.mimeType = "image/png"
    }

    fun setMimeType(mimeType: String) {
        this.mimeType = mimeType
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitleResId(titleResId: Int) {
        this.titleResId = titleResId
    }

    fun setStreamFile(file: File) {
        val fileUri = file.getFileUri()
        this.setStream(fileUri)
    }

    fun setStream(streamUri: Uri?) {
        this.streamUri = streamUri
    }

    fun setSubject(subject: String?) {
        this.subject = subject
    }

    fun usePlainTextType() {
        this.mimeType = "text/plain"
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    companion object {
        /**
         * The single shared helper. getInstance creates it on first use and resets it on every
         * call, so any older reference sees its settings cleared.
         */
        private var helperInstance: ShareIntentHelper? = null
        fun getHelperInstance(): ShareIntentHelper? {
            return helperInstance
        }

        fun setHelperInstance(n: ShareIntentHelper?) {
            helperInstance = n
        }

        private fun resetHelper(helper: ShareIntentHelper) {
            helper.reset()
        }

        private fun getOrCreateInstance(): ShareIntentHelper {
            if (getHelperInstance() == null) {
                setHelperInstance(ShareIntentHelper())
            }
            resetHelper(getHelperInstance()!!)
            return getHelperInstance()!!
        }

        @JvmStatic
        fun getInstance(): ShareIntentHelper {
            return getOrCreateInstance()
        }
    }
}

/**
 * Runs on the background thread started by shareWithFetch. A successful body is saved as the
 * thumbnail. A non-2xx response or a thrown exception still leads to showChooser, only without a
 * new thumbnail.
 */
private fun downloadAndShare(client: OkHttpClient, request: Request, helper: ShareIntentHelper, shareIntent: Intent, activity: Activity) {
    try {
        val call = client.newCall(request)
        FirebasePerfOkHttpClient.execute(call).use { response ->
            if (response.isSuccessful) {
                response.body?.use { body ->
                    val inputStream = body.byteStream()
                    helper.saveThumbnail(inputStream)
                }
            }
            helper.showChooser(shareIntent, activity)
        }
    } catch (e: Exception) {
        helper.showChooser(shareIntent, activity)
    }
}
