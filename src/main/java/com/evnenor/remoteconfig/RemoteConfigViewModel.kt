/*
 * Holds remote config state for the UI and fills the cache from a downloaded JSON file.
 * fetchConfig drops expired entries and, if none remain, downloadConfig fetches the file over HTTP
 * and writes it to the cache folder, and loadConfigFile parses every config type into entries that
 * are saved together. Outcomes reach observers through LiveData: failureState on an HTTP, write or
 * parse error, loadedEvent after a successful save.
 */
package com.evnenor.remoteconfig

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valteTra.utility.DebugUtility
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.json.jsonimpl.JSONFileReader
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.utility.RestUtility
import com.weltaren.common.ExplainApplication
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.simple.JSONArray
import org.json.simple.JSONObject

class RemoteConfigViewModel(private val cache: RemoteConfigCache) : ViewModel() {

  companion object

  fun clearCache() {
    cache.clear()
  }

  /**
   * A null list from RemoteConfigCache becomes an empty one.
   */
  fun getCachedConfigs(configType: RemoteConfigType): List<RemoteConfigEntry> {
    return RemoteConfigCache.getEntriesByType(configType) ?: emptyList()
  }

  /**
   * postValue hands each value to the main thread, so these can be set from the download thread.
   */
  val blogPostData = MutableLiveData<RemoteConfigEntry>()
  val projectData = MutableLiveData<RemoteConfigEntry>()
  val failureState = MutableLiveData<Boolean>()

  val loadedEvent = LiveEvent<Boolean>()

  fun postBlogPostData(blogPostData: RemoteConfigEntry) {
    this.blogPostData.postValue(blogPostData)
  }

  fun postProjectData(projectData: RemoteConfigEntry) {
    this.projectData.postValue(projectData)
  }

  fun postFailure() {
    failureState.postValue(true)
  }

  fun postLoaded() {
    loadedEvent.postValue(true)
  }

  /**
   * Delegates to RemoteConfigCache.hasEntries; fetchConfig calls it after refreshCache so expired
   * entries no longer count.
   */
  fun isCacheValid(): Boolean {
    return RemoteConfigCache.hasEntries()
  }

  fun refreshCache() {
    cache.deleteExpired()
  }

  /**
   * A missing file is ignored without error; a file that reads as null or has no map throws
   * IOException. Entries of all types are collected first and saved in one call.
   */
  @Throws(IOException::class)
  fun loadConfigFile(configFile: File) {
    if (configFile.exists()) {
      val remoteConfigJson = JSONFileReader(configFile).read()
      if (remoteConfigJson != null) {

        val entries = mutableListOf<RemoteConfigEntry>()
        val jsonMap = remoteConfigJson.map
        if (jsonMap != null) {

          for (rc in RemoteConfigType.values()) {
            entries += parseEntries(jsonMap[rc.jsonFieldName] as JSONArray, rc)
          }
          RemoteConfigCache.saveEntries(entries)
        } else {
          throw IOException()
        }
      } else {
        throw IOException()
      }
    }
  }

  /**
   * All entries from one call share a single lastAccess time. Objects whose platforms array lacks
   * "android" are dropped, e.g. platforms ["ios"]; link and code become null when absent or not
   * strings, while title and thumbnail must be strings.
   */
  private fun parseEntries(jsonArray: JSONArray, configType: RemoteConfigType): List<RemoteConfigEntry> {
    val lastAccess = Date(System.currentTimeMillis())
    return jsonArray.map { it as JSONObject }
      .filter {
        val platformsList = it["platforms"] as JSONArray
        platformsList.contains("android")
      }
      .map {
        RemoteConfigEntry(
          lastAccess = lastAccess,
          type = configType.jsonFieldName,
          title = it["title"] as String,
          thumbnailUrl = it["thumbnail"] as String,
          postUrl = it["link"] as? String,
          projectCode = it["code"] as? String
        )
      }
  }

  /**
   * Drops expired entries and downloads the config into the app cache folder when none is left.
   * Runs the download on the calling thread.
   */
  fun fetchConfig() {
    refreshCache()
    if (!isCacheValid()) {
      downloadConfig(ExplainApplication.getContext().cacheDir)
    }
  }

  fun downloadConfig(cacheDir: File) {
    // Each of connect, read and write waits at most 10 seconds.
    val httpClientBuilder: OkHttpClient.Builder = RestUtility.createHttpClientBuilder(DebugUtility.isEnabled())
    val client = httpClientBuilder
      .connectTimeout(10000, TimeUnit.MILLISECONDS)
      .readTimeout(10000, TimeUnit.MILLISECONDS)
      .writeTimeout(10000, TimeUnit.MILLISECONDS)
      .build()
    // QA and DEV servers get their own config source; every other variant uses the default one.
    val configUrl: String = when (DiscoverServerManager.GetServer()) {
      DiscoverServerManager.ServerVariants.QA -> "https://marketing.content-host.example/in-app-content-beta/remoteconfig_json.js"
      DiscoverServerManager.ServerVariants.DEV -> "https://dailybuilds.ci-tools.build-host.example/remoteconfig/remoteconfig.json"
      else -> "https://marketing.content-host.example/in-app-content/remoteconfig_json.js"
    }
    val request = Request.Builder().url(configUrl).get().build()
    val inputStream: InputStream

    // Load config
    try {
      // A non-2xx status or any exception here posts failure and returns before the file is
      // touched.
      val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
      if (!response.isSuccessful) {
        postFailure()
        return
      }
      inputStream = response.body!!.byteStream()
    } catch (e: Exception) {
      postFailure()
      return
    }

    // Save config file
    try {
      // use closes the response stream once copying and parsing end. The old file is deleted
      // first, the body is copied whole, then parsed; postLoaded fires only after entries are
      // saved, and any failure in these steps posts failure instead.
      inputStream.use { input ->
        val cacheFile = File(cacheDir, "remote_config.json")
        if (cacheFile.exists()) {
          cacheFile.delete()
        }
        SentryFileOutputStream.Factory.create(FileOutputStream(cacheFile), cacheFile).use { cache ->
          input.copyTo(cache)
        }

        loadConfigFile(cacheFile)
        postLoaded()
      }

    } catch (e: Exception) {
      postFailure()
    }
  }
}
