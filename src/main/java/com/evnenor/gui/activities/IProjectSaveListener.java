/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.evnenor.gui.activities;

public interface IProjectSaveListener {

}
