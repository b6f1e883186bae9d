package com.evnenor.animationprojectload.loadproject;

/**
 * Lets a persistent model be told to load only part of its data.
 */
public interface IPartialPersistentCommonFormat
{
    /**
     * Enables or disables partial loading of the persistent model.
     *
     * @param partialLoad
     *            true for partial load
     */
    void setPartialLoad(boolean partialLoad);
}
