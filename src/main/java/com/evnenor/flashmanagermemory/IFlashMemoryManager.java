/*
 * Declares no methods; FlashMemoryManager implements it without overriding anything.
 */
package com.evnenor.flashmanagermemory;

public interface IFlashMemoryManager {
}
