/*
 * Declares the digital ink dependency graph to the Firebase components runtime. The model manager
 * needs a Context, the logger needs zzc, zzl needs the manager and zzc, and zzk needs zzl plus an
 * ExecutorSelector.
 */
package com.google.mlkit.vision.digitalink.recognition.internal;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzalz;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.vision.digitalink.recognition.downloading.DigitalInkRecognitionModelManager;

import java.util.List;

/** {@link ComponentRegistrar} for the Firebase Ml Digitalink component. */
public class DigitalInkRecognitionRegistrar implements ComponentRegistrar {
    /**
     * The manager also joins the set of RemoteModelManagerRegistration entries through
     * requiredProvider, so that registration receives a Provider it resolves on demand instead of
     * a built manager. zzc is the only component declared with no dependencies.
     */
    @Override
    public final List getComponents() {
        return zzalz.zzq(
                Component.builder(DigitalInkRecognitionModelManager.class).add(Dependency.required(Context.class)).factory(new zzd()).build(),
                Component.intoSetBuilder(RemoteModelManager.RemoteModelManagerRegistration.class)
                        .add(Dependency.requiredProvider(DigitalInkRecognitionModelManager.class))
                        .factory(new zze()).build(),
                Component.builder(zzc.class).factory(new zzf()).build(),
                Component.builder(DigitalInkRecognitionModelLogger.class)
                        .add(Dependency.required(zzc.class)).factory(new zzg()).build(),
                Component.builder(zzl.class)
                        .add(Dependency.required(DigitalInkRecognitionModelManager.class))
                        .add(Dependency.required(zzc.class))
                        .factory(new zzh()).build(),
                Component.builder(zzk.class)
                        .add(Dependency.required(zzl.class))
                        .add(Dependency.required(ExecutorSelector.class))
                        .factory(new zzi()).build());
    }
}
