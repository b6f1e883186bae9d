/*
 * Marker interface for the log-in and log-out objects; it declares no members.
 */
package com.evnenor.loginflow.loginoutobjects

interface ILogInOutBaseObject {
}
