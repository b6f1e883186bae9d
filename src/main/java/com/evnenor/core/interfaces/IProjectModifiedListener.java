package com.evnenor.core.interfaces;

/**
 Interface implemented by objects interested in the change of project modified state.
 */
public interface IProjectModifiedListener {
}
