/*
 * Declares an empty interface, implemented here by SlideHierarchyChangeService.
 */
package com.evnenor.services;

public interface ISlideHierarchyChangeService {
}
