/*
 * Marker type for the parameters a load task receives; it declares no members.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

public interface ILoadParams {
}
