/*
 * Declares editing entry points; tryEdit reports success and takes a flag for the not-allowed
 * toast.
 */
package com.evnenor.core.puppets.interfaces;

public interface IEditablePuppet
{
    void beginEditing();
    boolean tryEdit(boolean showEditNotAllowedToast);
}
