/*
 * Builds an AssetSource for an asset by asking the current project's asset manager for the asset's
 * file path and pairing that file with the asset's unique ID.
 */
package com.evnenor.gui.puppets.assets;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.assets.MCAssetManager;
import com.evnenor.core.interfaces.IProject;

import java.io.File;

public class AssetSourceFactory implements IAssetSourceFactory {

    @Override
    public final AssetSource createAssetSource(MCAsset asset) {
        MCAssetManager assetManager = null;
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        if (project != null) {
            // The cast assumes the provider's project is a Project; any other IProject
            // implementation throws ClassCastException here.
            assetManager = ((Project) project).assetManager;
        }
        String assetPath = assetManager != null ? assetManager.getAssetPath(asset) : null;
        File file;
        // With no project, no asset manager or no path, an empty path is used so a File can still
        // be built; a null asset still yields null.
        if (assetPath == null) {
            assetPath = "";
        }

        file = new File(assetPath);

        if (asset != null) {
            return new AssetSource(file, asset.getUniqueID());
        }

        return null;
    }
}
