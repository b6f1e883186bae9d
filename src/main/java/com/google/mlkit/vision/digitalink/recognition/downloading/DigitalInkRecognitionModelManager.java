/*
 * Binds the shared download logic in zzbur to digital ink models by supplying a file dependency
 * manager and the logger taken from MlKitContext.
 */
package com.google.mlkit.vision.digitalink.recognition.downloading;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbur;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognitionModelLogger;

/**
 * Manages downloading of the models and model-specific assets.
 */
public class DigitalInkRecognitionModelManager extends zzbur<DigitalInkRecognitionModel, DownloadedFileGroup> {
    /**
     * Each model manager builds its own file dependency manager, which starts with empty maps.
     */
    public DigitalInkRecognitionModelManager(Context context) {
        super(context, new DigitalInkRecognitionFileDependencyManager(context), MlKitContext.getInstance().get(DigitalInkRecognitionModelLogger.class));
    }

    /**
     * Delegates to zzbur.zzg and returns its Task unchanged.
     */
    public Task a(DigitalInkRecognitionModel model) {
        return super.zzg(model);
    }
}
