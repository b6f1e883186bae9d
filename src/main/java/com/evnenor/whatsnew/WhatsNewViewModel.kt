/*
 * Downloads the remote changelog, parses it into per-version entries filtered for this device and
 * stores them in WhatsNewCache, then signals observers through liveEvent. shouldShowWhatsNew and
 * markWhatsNewShown read and write a last-shown version and a shown flag. They keep these in
 * Settings.System for logged-out devices with a matching system signature, and in
 * ApplicationPreferences otherwise, so both methods must choose the store by the same condition.
 */
package com.evnenor.whatsnew

import android.content.ContentResolver
import android.provider.Settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnenor.gui.activities.LiveEvent
import com.evnenor.json.JsonList
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.json.jsonimpl.JSONListFileReader
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.EEUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.valteTra.utility.DebugUtility
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.portal.DiscoverServerManager.ServerVariants
import com.evnenor.utility.RestUtility
import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.simple.JSONArray
import org.json.simple.JSONObject

class WhatsNewViewModel : ViewModel() {
    /**
     * Receives true only after a download has been parsed and saved; failures post nothing.
     */
    val liveEvent = LiveEvent<Boolean>()
    fun downloadChangelog(cacheDir: File) {
        viewModelScope.launch(Dispatchers.IO) {
            val builder: OkHttpClient.Builder =
                RestUtility.createHttpClientBuilder(DebugUtility.isEnabled())
            val client: OkHttpClient =
                builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .build()
            val response: Response
            val serverType: ServerVariants? = DiscoverServerManager.GetServer()
            // The server variant picks the content path; a null or unlisted variant falls back to
            // the production URL.
            val url = when (serverType) {
                ServerVariants.PRODUCTION -> "https://content.example/in-app-content/whatsNew/whatsNewAndroid.json"
                ServerVariants.QA -> "https://content.example/in-app-content-beta/whatsNew/whatsNewAndroid.json"
                ServerVariants.DEV -> "https://content.example/in-app-content-local/whatsNew/whatsNewAndroid.json"
                else -> "https://content.example/in-app-content/whatsNew/whatsNewAndroid.json"
            }
            try {
                response =
                    FirebasePerfOkHttpClient.execute(client.newCall(Request.Builder().url(url).get().build()))
                if (!response.isSuccessful) {
                    return@launch
                }
                response.body!!.byteStream().use {
                    // The old file is replaced before parsing, so a later parse failure leaves the
                    // new file on disk while WhatsNewCache keeps its old entries.
                    val file = File(cacheDir, "whats_new.json")
                    if (file.exists()) {
                        file.delete()
                    }
                    SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { fos ->
                        it.copyTo(fos)
                    }
                    // Parsing and saving finish before the event is posted, so observers reading
                    // the cache see the new entries.
                    loadChangelogFile(file)
                    liveEvent.postValue(true)
                }
            } catch (io: Exception) {
                // Download or parse failures leave the cached changelog untouched
            }
        }
    }

    fun getCachedChangelog(): List<WhatsNewData> {
        return WhatsNewCache.getEntriesForCurrentVersion()
    }

    fun hasCachedChangelog(): Boolean {
        return WhatsNewCache.hasCachedEntries()
    }

    fun isCacheValid(): Boolean {
        return WhatsNewCache.isCacheExpired()
    }

    /**
     * If the file is missing nothing is saved and no exception is raised, so downloadChangelog
     * still posts true.
     */
    private fun loadChangelogFile(file: File) {
        if (file.exists()) {
            val reader = JSONListFileReader(file)
            // A null read becomes an IOException, which downloadChangelog's catch absorbs.
            val json: JsonList<*> = reader.read() ?: throw IOException()
            val changelogList = mutableListOf<WhatsNewData>()
            changelogList.addAll(parseChangelog(json))
            WhatsNewCache.saveEntries(changelogList)
        }
    }

    fun markWhatsNewShown(isLoggedIn: Boolean) {
        val currentVersionName: String? = EEUtility.getAppVersionName(ExplainApplication.getInstance())
        // This branch must match shouldShowWhatsNew: logged-out devices with a matching signature
        // write device-wide system settings, all others write app preferences.
        if (isLoggedIn.not() && AndroidUtility.hasMatchingSystemSignature()) {
            val contentResolver: ContentResolver = ExplainApplication.getInstance().contentResolver
            Settings.System.putString(
                contentResolver,
                "productionWhatsNewDialogLastVersion",
                currentVersionName
            )
            // Stored as the string "true" because shouldShowWhatsNew reads it back with
            // Boolean.parseBoolean.
            Settings.System.putString(contentResolver, "productionWhatsNewDialogShown", "true")

        } else {
            ApplicationPreferences.getInstance().setWhatsNewDialogLastVersion(currentVersionName)
            ApplicationPreferences.getInstance().setWhatsNewDialogShown(true)
        }
    }

    fun shouldShowWhatsNew(isLoggedIn: Boolean): Boolean {
        if (!hasCachedChangelog()) {
            return false
        }
        val currentVersion: String? = EEUtility.getAppVersionName(ExplainApplication.getInstance())
        var previousVersion: String?
        if (isLoggedIn.not() && AndroidUtility.hasMatchingSystemSignature()) {
            val contentResolver: ContentResolver = ExplainApplication.getInstance().contentResolver
            previousVersion = Settings.System.getString(
                contentResolver,
                "productionWhatsNewDialogLastVersion"
            )
            // && binds tighter than ||, so this is true when a recorded version differs from the
            // current one, or the shown flag is missing or not "true". Example: recorded "1.2",
            // current "1.3", flag "true" gives true; nothing recorded with flag "true" gives
            // false.
            return previousVersion != null && currentVersion != previousVersion ||
                    !java.lang.Boolean.parseBoolean(
                        Settings.System.getString(
                            contentResolver,
                            "productionWhatsNewDialogShown"
                        )
                    )
        }
        previousVersion = ApplicationPreferences.getInstance().whatsNewDialogLastVersion
        return previousVersion != null && currentVersion != previousVersion ||
                !ApplicationPreferences.getInstance().whatsNewDialogShown
    }

    fun parseChangelog(json: JsonList<*>): List<WhatsNewData> {
        val changelogList: MutableList<WhatsNewData> = mutableListOf<WhatsNewData>()
        // All entries from one parse share this single timestamp as their download date.
        val downloadTimestamp: Long = System.currentTimeMillis()
        val downloadDate: Date = Date(downloadTimestamp)
        for (i in 0..<json.size) {
            val obj: JSON = json.get(i) as JSON
            val map = obj.map

            // version, date and items are required; a missing or mistyped value throws, which
            // through downloadChangelog aborts the save and leaves the cache unchanged.
            val version: String = map["version"] as String
            val date: String = map["date"] as String
            val items: MutableList<WhatsNewItemData> =
                mutableListOf<WhatsNewItemData>()
            val itemsJson: JSONArray = map["items"] as JSONArray
            for (j in 0..<itemsJson.size) {
                val item: JSONObject = itemsJson.get(j) as JSONObject
                val platforms: JSONArray = item["platforms"] as JSONArray
                val isTablet: Boolean = DeviceContext.isPlayStoreTablet()
                // Skip items that do not list the current device's platform
                val shouldExclude = isTablet && !platforms.contains("googleplay") ||
                        DeviceContext.isAp9() && !platforms.contains("activpanel") ||
                        DeviceContext.isOps() && !platforms.contains("opsa") ||
                        DeviceContext.isApple() && !platforms.contains("aple")
                if (shouldExclude) {
                    continue
                }
                val title: String = item["title"] as String
                val imageUrl: String = item["thumbnail"] as String
                val excerpt: String = item["excerpt"] as String
                // A missing or non-string link becomes null, which hides the link row in the
                // adapter.
                val link: String? = item["link"] as? String
                items.add(WhatsNewItemData(title, imageUrl, excerpt, link))
            }

            // Versions whose items were all filtered out are left out entirely.
            if (items.isNotEmpty()) {
                changelogList.add(WhatsNewData(version, date, items, downloadDate))
            }
        }

        return changelogList
    }

    companion object
}
