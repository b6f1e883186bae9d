/*
 * Lists the files in one assets subfolder, turns each into a ProjectTemplate marked as coming from
 * assets, and passes them to the listener inside a single hidden category with default id and no
 * name. The whole run happens on the calling thread. Any throwable is logged and reported through
 * onTemplatesError with code -1, including one thrown by the listener's own onTemplatesLoaded.
 */
package com.evnenor.templates.repository

import android.content.res.AssetManager
import com.evnenor.templates.helpers.TemplatesUtility
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling
import com.evnenor.templates.model.ProjectTemplate
import com.evnenor.templates.model.TemplateCategoryItemObject
import io.sentry.android.core.SentryLogcatAdapter

class AssetsProjectsLoader(private val assetsSubfolderName: String) {

    private val logTag = "AssetsProjectsLoader"

    fun loadTemplates(assetManager: AssetManager,
                      listener: IOnTemplatesProviderListenerWithErrorHandling) {
        try {
            val assets = assetManager.list(assetsSubfolderName)
            val assetsList = mutableListOf<String>()
            // A null result from list is treated like an empty folder, so the listener still gets
            // one category with an empty template list.
            assets?.let {
                assetsList.addAll(it.toList())
            }

            val templates = mutableListOf<ProjectTemplate>()
            assetsList.forEach { assetName ->
                val template = TemplatesUtility.buildAssetTemplate(assetManager, assetName, assetsSubfolderName)
                template.isFromAssets = true
                templates.add(template)
            }

            val category = TemplateCategoryItemObject()
            category.isHidden = true
            category.templates = templates

            val data = listOf(category)
            listener.onTemplatesLoaded(data)
        } catch (t: Throwable) {
            SentryLogcatAdapter.d(logTag, "Error when listing assets folder ${t.message}")
            listener.onTemplatesError(-1, t.message)
        }
    }
}
