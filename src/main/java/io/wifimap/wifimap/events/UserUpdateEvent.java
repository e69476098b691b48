/*
 * Wraps a single SignInResult reference, which the constructor stores as given.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.server.wifimap.entities.SignInResult;

public class UserUpdateEvent {

    private SignInResult signInResult;

    public UserUpdateEvent(SignInResult signInResult) {
        this.signInResult = signInResult;
    }
}
