/*
 * Declares no members; FlashMemoryManager implements it as a type.
 */
package com.evnenor.core.services;

public interface IFlashMemoryManager
{
}
