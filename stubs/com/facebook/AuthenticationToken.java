// Stand-in for the Meta SDK's AuthenticationToken (com.facebook), a sign-in service: no one signs in
// here, so no token is ever made; only the type is named.
package com.facebook;

public final class AuthenticationToken {
    private AuthenticationToken() {
    }
}
