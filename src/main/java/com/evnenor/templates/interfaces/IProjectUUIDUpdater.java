/*
 * Declares an empty interface with no methods, constants or nested types.
 */
package com.evnenor.templates.interfaces;

public interface IProjectUUIDUpdater {

}
