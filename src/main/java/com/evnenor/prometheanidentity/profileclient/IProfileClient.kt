/*
 * Interface for the profile client, declaring no members.
 */
package com.evnenor.prometheanidentity.profileclient

interface IProfileClient {


}
