/*
 * Stand-in for obfuscated internals of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition), which no registry serves: the exception types that
 * the tree's throw helpers (unnamed/*Thrower) name, by their call sites.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** A protocol buffer tag with a wire type that is not valid. */
public class zzbyj extends zzbyk {

    public zzbyj(String message) {
        super(message);
    }
}
