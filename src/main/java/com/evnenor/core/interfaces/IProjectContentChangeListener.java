package com.evnenor.core.interfaces;

/**
 Interface implemented by objects interested in the change of project content.
 */
public interface IProjectContentChangeListener {
}
