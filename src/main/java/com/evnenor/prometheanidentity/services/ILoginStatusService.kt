/*
 * Interface for the login status service; it declares no members.
 */
package com.evnenor.prometheanidentity.services

interface ILoginStatusService {

}
