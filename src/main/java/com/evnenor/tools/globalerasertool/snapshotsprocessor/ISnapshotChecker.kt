/*
 * Names the updater's snapshot checker contract here and adds no members.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.tools.globalerasertool.snapshotsprocessor.udate.TargetUpdater

internal interface ISnapshotChecker : TargetUpdater.ISnapshotChecker
