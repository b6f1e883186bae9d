/*
 * Broadcasts handler with no members, implementing the empty handler interface.
 */
package com.evnenor.prometheanidentity.broadcasts

class PrwBroadcastsHandler : IPrwBroadcastsHandler {
}
