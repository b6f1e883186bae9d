/*
 * Lets an implementer supply two matrices, a transform and a projection, on request.
 */
package com.evnenor.core.interfaces;

import com.evnenor.core.types.EE4AMatrix;

public interface IModelScreenListener {
    EE4AMatrix getTransformMatrix();

    EE4AMatrix getProjectionMatrix();
}
