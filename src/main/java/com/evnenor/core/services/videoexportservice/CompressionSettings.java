/*
 * Its static initializer builds a 1920 by 1080 MCSize, keeping no reference.
 */
package com.evnenor.core.services.videoexportservice;

import com.evnenor.core.types.MCSize;

public class CompressionSettings {

    static {
        new MCSize(1920.0F, 1080.0F);
    }

}
