package com.evnenor.core.puppets;

import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.puppets.interfaces.IPuppet;

import kotlin.jvm.functions.Function0;

/**
 * Reads one asset slot of a puppet, for an AssetModifier. Index 0: the thumbnail asset; index 1:
 * the main asset.
 */
public class CallbackWrapper implements Function0<MCAsset>
{
    public final IPuppet puppet;
    public final int index;

    public CallbackWrapper(IPuppet puppet, int index)
    {
        this.puppet = puppet;
        this.index = index;
    }

    @Override
    public MCAsset invoke()
    {
        switch (index)
        {
            case 0:
                return puppet.getThumbnailAsset();
            case 1:
                return puppet.getMainAsset();
            default:
                throw new IllegalStateException("no asset slot of index " + index);
        }
    }
}
