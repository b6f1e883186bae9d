/*
 * Marker interface with no members, implemented by MaskTargetCreator.
 */
package com.evnenor.tools.globalerasertool.snapshotsprocessor.udate

interface IMaskTargetCreator {
}
