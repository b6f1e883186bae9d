package com.evnenor.core.puppets;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.utility.LambdaP;

/**
 * Writes one asset slot of a puppet, for an AssetModifier. Index 0: the thumbnail asset; index 1:
 * the main asset.
 */
public class PuppetAssetSetter implements LambdaP<MCAsset>
{
    public final IPuppet puppet;
    public final int index;

    public PuppetAssetSetter(IPuppet puppet, int index)
    {
        this.puppet = puppet;
        this.index = index;
    }

    @Override
    public void invoke(MCAsset asset)
    {
        switch (index)
        {
            case 0:
                puppet.setThumbnailAsset(asset);
                break;
            case 1:
                puppet.setMainAsset(asset);
                break;
            default:
                throw new IllegalStateException("no asset slot of index " + index);
        }
    }
}
