/*
 * Class whose only member is an empty public constructor.
 */
package com.valteTra.utility;

public class DebugTracksUtility
{
    public DebugTracksUtility()
    {

    }
}
