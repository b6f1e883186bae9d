package com.evnenor.cloudservices.googlesignin.ee

import com.evnenor.loginflow.model.LoginInfoData
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.LoginType

/**
 * What a successful sign-in hands on: the signed-in user, the login it was made with, the kind of
 * login, the token pair, and any extra information the server sent with it (such as the
 * maximum number of tokens per user).
 */
class SignInResultObject @JvmOverloads constructor(
    val userObject: UserObject,
    val login: String?,
    val loginType: LoginType?,
    val accessToken: String?,
    val refreshToken: String?,
    var userInfo: LoginInfoData? = null
)
