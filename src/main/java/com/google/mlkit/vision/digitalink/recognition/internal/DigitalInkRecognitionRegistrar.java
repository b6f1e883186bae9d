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
    @Override
    public final List getComponents() {
        // Dependencies chain as follows. The logger needs zzc, zzl needs the model manager and
        // zzc, and zzk needs zzl and the ExecutorSelector. The registration component exposes the
        // model manager to RemoteModelManager.
        return zzalz.zzq(
                Component.e(DigitalInkRecognitionModelManager.class).b(Dependency.k(Context.class)).f(new zzd()).d(),
                Component.m(RemoteModelManager.RemoteModelManagerRegistration.class)
                        .b(Dependency.m(DigitalInkRecognitionModelManager.class))
                        .f(new zze()).d(),
                Component.e(zzc.class).f(new zzf()).d(),
                Component.e(DigitalInkRecognitionModelLogger.class)
                        .b(Dependency.k(zzc.class)).f(new zzg()).d(),
                Component.e(zzl.class)
                        .b(Dependency.k(DigitalInkRecognitionModelManager.class))
                        .b(Dependency.k(zzc.class))
                        .f(new zzh()).d(),
                Component.e(zzk.class)
                        .b(Dependency.k(zzl.class))
                        .b(Dependency.k(ExecutorSelector.class))
                        .f(new zzi()).d());
    }
}
