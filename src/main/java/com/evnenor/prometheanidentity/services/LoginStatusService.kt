/*
 * Login status service that keeps a profile client but defines no members.
 */
package com.evnenor.prometheanidentity.services

import com.evnenor.prometheanidentity.profileclient.IProfileClient

class LoginStatusService(private val client: IProfileClient) : ILoginStatusService {
}
