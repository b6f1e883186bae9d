/*
 * Contract for template sources. They load bundled asset templates, general templates, templates
 * with a network check and the user's own templates, each reported to a listener of matching
 * capability. They also return the current list, delete a template by name, and swap one template
 * for a renamed one.
 */
package com.evnenor.templates.interfaces;

import android.content.res.AssetManager;

import com.evnenor.templates.model.ProjectTemplate;

import java.util.List;

public interface ITemplatesProvider
{
    void loadAssetTemplates(AssetManager assetManager, boolean cleanAssetsList,
                            IOnTemplatesProviderListenerWithErrorHandling listener);

    void loadTemplates(boolean cleanAssetsList, IOnTemplatesProviderListener listener);

    void loadTemplatesWithNetworkCheck(boolean cleanAssetsList,
                                       IOnTemplatesProviderWithNetworkCheckListener listener);

    void loadMyTemplates(IOnTemplatesProviderListener listener);

    List getTemplates();

    void deleteTemplate(String templateName);

    void replaceTemplate(ProjectTemplate templateToReplace, ProjectTemplate templateWithNewName);
}
