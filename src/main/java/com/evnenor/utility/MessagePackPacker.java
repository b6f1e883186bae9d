package com.evnenor.utility;

/**
 * Holds no members.
 */
public class MessagePackPacker
{
}
