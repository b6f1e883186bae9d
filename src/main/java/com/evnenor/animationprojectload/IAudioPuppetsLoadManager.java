/*
 * Declares no methods; AudioPuppetsLoadManager implements it as a type.
 */
package com.evnenor.animationprojectload;

public interface IAudioPuppetsLoadManager
{
}
