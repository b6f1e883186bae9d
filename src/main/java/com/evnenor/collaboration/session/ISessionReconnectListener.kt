/*
 * Declares a marker interface in this package that has no members.
 */
package com.evnenor.collaboration.session

interface ISessionReconnectListener
