/*
 * Enumerates the insert dialog's modes; getAll returns a new array of every constant, Invalid
 * included, in declaration order.
 */
package com.evnenor.cloudservices;

public enum InsertDialogMode
{
    InsertObject, ExportProject,
    CreateProject, ChangeAvatar, InsertAudio, ReplacePlaceholder,
    Invalid;

    public static InsertDialogMode[] getAll()
    {
        return new InsertDialogMode[]{InsertObject, ExportProject, CreateProject, ChangeAvatar, InsertAudio, ReplacePlaceholder, Invalid};
    }
}
