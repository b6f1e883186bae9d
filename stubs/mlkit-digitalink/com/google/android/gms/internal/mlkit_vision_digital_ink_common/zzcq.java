/*
 * Stand-in for obfuscated internals of ML Kit digital ink recognition
 * (com.google.mlkit:digital-ink-recognition), which no registry serves: the exception types that
 * the tree's throw helpers (unnamed/*Thrower) name, by their call sites.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink_common;

/** Ink data that could not be read. */
public class zzcq extends RuntimeException {

    public zzcq(String message) {
        super(message);
    }

    public zzcq(String message, Throwable cause) {
        super(message, cause);
    }
}
