/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.evnenor.cloudservices.projectSync;

public interface ICancelableRequest {
}
