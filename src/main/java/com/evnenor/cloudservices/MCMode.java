/*
 * Six mode constants, ending with MCModeInvalid.
 */
package com.evnenor.cloudservices;

public enum MCMode
{
    MCModeInsertObject,
    MCModeExportProject,
    MCModeCreateProject,
    MCModeChangeAvatar,
    MCModeInsertAudio,
	MCModeInvalid
}
