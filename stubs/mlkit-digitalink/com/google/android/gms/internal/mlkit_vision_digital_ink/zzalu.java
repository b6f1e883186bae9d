/*
 * Stand-in for ML Kit digital ink's internal immutable collection (not served by any registry):
 * what the file dependency manager (zzbuq.zzb) hands back as the set of model hashes it knows.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.AbstractCollection;

/** A collection that cannot be changed: add and remove throw UnsupportedOperationException. */
public abstract class zzalu<E> extends AbstractCollection<E> {

    zzalu() {
    }
}
