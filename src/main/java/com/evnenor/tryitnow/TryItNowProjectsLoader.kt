/*
 * Implements the try-it-now loader by passing the asset manager and callback straight to the
 * injected assets loader, which does all of the loading and error reporting.
 */
package com.evnenor.tryitnow

import android.content.res.AssetManager
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling
import com.evnenor.templates.repository.AssetsProjectsLoader

class TryItNowProjectsLoader(private val assetsLoader: AssetsProjectsLoader) :
    ITryItNowProjectsLoader {

    override fun loadProjects(assetManager: AssetManager, callback: IOnTemplatesProviderListenerWithErrorHandling) {
        assetsLoader.loadTemplates(assetManager, callback)
    }

    companion object
}
