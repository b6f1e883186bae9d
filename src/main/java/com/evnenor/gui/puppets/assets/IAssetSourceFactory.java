/*
 * Declares one factory method that turns an asset into an AssetSource.
 */
package com.evnenor.gui.puppets.assets;

import com.evnenor.core.assets.MCAsset;

public interface IAssetSourceFactory {

    public AssetSource createAssetSource(MCAsset asset);
}
