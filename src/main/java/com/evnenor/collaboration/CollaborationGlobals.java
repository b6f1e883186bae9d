/*
 * Declares an empty public class with no fields or methods.
 */
package com.evnenor.collaboration;

public class CollaborationGlobals
{
}
