package com.evnenor.core.puppets;

import com.evnenor.core.types.EE4AMatrix;

import java.util.UUID;

/**
 * This class is using to pass params to add child puppet request.
 */
public class AddPuppetParams {

    /**
     * The id of puppet to add.
     */
    public final UUID puppetId;

    /**
     * The Z index of puppet to add.
     */
    public final int zIndex;

    /**
     * The transform matrix of puppet to add.
     */
    public EE4AMatrix matrix;

    /**
     * The visible state of puppet to add.
     */
    public final boolean visible;

    /**
     * Default constructor
     *
     * @param puppetId The puppet to add id
     * @param zIndex   The puppet to add z index
     * @param visible  the visible state of puppet to add
     */
    public AddPuppetParams(UUID puppetId, int zIndex, boolean visible) {
        // Starts with a fresh default matrix, which is the only field left non-final so callers
        // can replace it.
        this.puppetId = puppetId;
        this.zIndex = zIndex;
        this.matrix = new EE4AMatrix();
        this.visible = visible;
    }
}
