// Stand-in for the Meta SDK's AccessToken (com.facebook), a sign-in service no registry here serves
// as the tree uses it: no one signs in here, so no token is ever made; only the type is named.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }
}
