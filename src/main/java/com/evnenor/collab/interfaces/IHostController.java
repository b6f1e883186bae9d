/*
 * Controller variant that also takes a forward and rewind handler through a setter.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.core.interfaces.IProjectForwarderRewinder;

public interface IHostController extends ICollaborationController
{
	void setForwarderRewinder(IProjectForwarderRewinder projectForwarderRewinder);
}
