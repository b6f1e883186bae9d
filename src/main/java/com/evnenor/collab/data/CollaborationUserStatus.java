/*
 * An empty class that declares no fields or methods of its own.
 */
package com.evnenor.collab.data;

public class CollaborationUserStatus
{
}
