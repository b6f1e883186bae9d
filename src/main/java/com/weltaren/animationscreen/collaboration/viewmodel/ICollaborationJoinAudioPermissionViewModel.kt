/*
 * Declares no members, so implementing it only marks CollaborationJoinAudioPermissionViewModel as
 * such.
 */
package com.weltaren.animationscreen.collaboration.viewmodel

interface ICollaborationJoinAudioPermissionViewModel {

}
