package com.evnenor.utility;

/**
 * Holds no members.
 */
public class Queue<T extends Runnable>
{
}
