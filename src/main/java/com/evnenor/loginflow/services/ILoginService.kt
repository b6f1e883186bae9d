/*
 * Interface with no members, implemented by LoginService.
 */
package com.evnenor.loginflow.services

interface ILoginService {
}
