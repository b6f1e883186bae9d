/*
 * A marker type with no members; AcpContentProvider implements it and passes itself as one to
 * onContentArrived.
 */
package com.evnenor.sources.acp;

@SuppressWarnings("unused")
public interface IAcpContentProvider {
}
