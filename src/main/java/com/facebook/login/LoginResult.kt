package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents a successful login, containing the granted and declined permissions and
 * the AccessToken and Authentication Token that were created as a result of the login
 *
 * @property accessToken The [AccessToken] created as a result of the login.
 * @property authenticationToken The [AuthenticationToken] created as a result of the login, or `null`
 * @property recentlyGrantedPermissions The set of permissions granted as a result of the login.
 * @property recentlyDeniedPermissions The set of permissions that were not granted as a result of the login.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)
