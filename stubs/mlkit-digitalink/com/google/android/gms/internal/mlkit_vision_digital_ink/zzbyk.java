/*
 * Stand-in for obfuscated internals of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition), which no registry serves: the exception types that
 * the tree's throw helpers (unnamed/*Thrower) name, by their call sites.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.io.IOException;

/** A protocol buffer that could not be read. */
public class zzbyk extends IOException {

    public zzbyk(String message) {
        super(message);
    }
}
