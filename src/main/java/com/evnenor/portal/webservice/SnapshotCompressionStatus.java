/*
 * Three compression states for a snapshot: done, in progress, failed.
 */
package com.evnenor.portal.webservice;

public enum SnapshotCompressionStatus
{
	COMPRESSED,
	COMPRESSING,
	COMPRESSION_FAILED
}
