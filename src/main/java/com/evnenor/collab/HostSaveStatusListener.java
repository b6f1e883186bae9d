/*
 * Package-private listener for collaboration save-status notifications, declaring no members.
 */
package com.evnenor.collab;

class HostSaveStatusListener implements CollaborationProjectFileProvider.OnCollaborationSaveStatusListener
{
}
