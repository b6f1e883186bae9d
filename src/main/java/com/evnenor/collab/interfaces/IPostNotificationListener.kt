/*
 * Declares no members, so implementing it adds no required methods.
 */
package com.evnenor.collab.interfaces

interface IPostNotificationListener {
}
