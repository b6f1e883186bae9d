/*
 * Declares an empty marker interface; callers cast it to concrete listeners.
 */
package com.evnenor.collab.dataTransfer.download

interface IFileReceiveListener
