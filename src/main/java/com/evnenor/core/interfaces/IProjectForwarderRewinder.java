/*
 * Two calls that begin and end forwarding; implementers define what forwarding does.
 */
package com.evnenor.core.interfaces;

public interface IProjectForwarderRewinder  {
    void  startForward();
    void  stopForward();
}
