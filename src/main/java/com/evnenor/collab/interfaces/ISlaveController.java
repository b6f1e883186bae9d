/*
 * Controller variant that adds only two empty nested interfaces and no methods.
 */
package com.evnenor.collab.interfaces;

public interface ISlaveController extends ICollaborationController
{
interface IJoinListener {}
interface IDownloadProgressListener {}
}
