/*
 * Declares a single no-argument callback, onSessionFinishing, for implementers to provide.
 */
package com.evnenor.collaboration.session

interface ISessionFinishingListener
{
    fun onSessionFinishing()
}
