/*
 * Pairs an image file path with the matrix that insertImage passes along with it.
 */
package com.evnenor.tools.imageeditor;

import com.evnenor.core.types.EE4AMatrix;

public class ImageResult
{
    public final String filePath;
    public final EE4AMatrix matrix;

    public ImageResult(String filePath, EE4AMatrix matrix)
    {
        this.filePath = filePath;
        this.matrix = matrix;
    }
}
