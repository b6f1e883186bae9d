/*
 * Contract for loading the try-it-now projects through the given asset manager and reporting the
 * outcome to the callback.
 */
package com.evnenor.tryitnow

import android.content.res.AssetManager
import com.evnenor.templates.interfaces.IOnTemplatesProviderListenerWithErrorHandling

interface ITryItNowProjectsLoader {
    fun loadProjects(assetManager: AssetManager, callback: IOnTemplatesProviderListenerWithErrorHandling)
}
