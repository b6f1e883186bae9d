/*
 * Interface declaring no members; the broadcasts handler implements it.
 */
package com.evnenor.prometheanidentity.broadcasts

interface IPrwBroadcastsHandler {

}
