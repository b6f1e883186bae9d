/*
 * Declares an empty marker interface with no members.
 */
package com.evnenor.collab.dataTransfer.download

interface IFileCancelListener
