/*
 * Has no members, and its private constructor prevents any instance.
 */
package com.evnenor.core;

public class PuppetsViewsFactory
{
    private PuppetsViewsFactory()
    {

    }
}
