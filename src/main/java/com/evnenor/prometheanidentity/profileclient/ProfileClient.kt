/*
 * Profile client with no members, implementing the empty client interface.
 */
package com.evnenor.prometheanidentity.profileclient

class ProfileClient : IProfileClient {
}
