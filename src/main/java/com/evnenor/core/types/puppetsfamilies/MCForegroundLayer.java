/*
 * Filters the puppet list it is given down to puppets that are neither loaded nor laser pointers,
 * and reports zoom as enabled for this layer.
 */
package com.evnenor.core.types.puppetsfamilies;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;

import java.util.ArrayList;
import java.util.List;

public class MCForegroundLayer extends MCLayer {

	public static final String LAYER_NAME = "Foreground";

	public MCForegroundLayer(List<IGraphicPuppet> puppets) {
		super(puppets, LAYER_NAME);
	}

	@Override
	public boolean belongsToLayer(IGraphicPuppet puppet) {
		return (!(puppet instanceof ILaserPointerPuppet)) && (!puppet.isLoaded());
	}

	@Override
	public boolean isZoomEnabled() {
		return true;
	}

    @Override
    public ArrayList<IGraphicPuppet> getPuppetsList() {
        final ArrayList<IGraphicPuppet> result = new ArrayList<IGraphicPuppet>();

        for (IGraphicPuppet puppet : mPuppets) {
            if (belongsToLayer(puppet)) {
                result.add(puppet);
            }
        }

        return result;
    }

}
