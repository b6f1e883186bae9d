/*
 * Declares a single callback, onTransformed, for transformation notices.
 */
package com.evnenor.core.puppets.interfaces;

public interface ITransformationCallback
{
    void onTransformed();
}
