package com.evnenor.core;

/**
 * Private constructor; there are no members.
 */
public class DrawablesItemConstantSizeKeeper
{
    // Not meant to be instantiated
    private DrawablesItemConstantSizeKeeper()
    {
    }
}
