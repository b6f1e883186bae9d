/*
 * Declares one callback that takes resource id, name, size, cloud flag and remote id.
 */
package com.evnenor.collab.dataTransfer.download

interface IFileNegotiateListener{ fun onNegotiate(resourceId: String, name: String, size: Long, useCloud: Boolean, remoteId: String) }
