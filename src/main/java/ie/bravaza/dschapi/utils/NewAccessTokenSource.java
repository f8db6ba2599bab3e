/*
 * Supplies a fresh typed access token through a callback-driven call, or the current valid
 * authorization header.
 */
package ie.bravaza.dschapi.utils;

import ie.bravaza.dschapi.models.auth.AuthHeader;

import kotlin.jvm.functions.Function1;

public interface NewAccessTokenSource {
    AccessTokenWithType getNewAccessTokenWithType(Function1 callback);

    AuthHeader getValidToken();
}
