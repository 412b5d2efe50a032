// Stand-in for Facebook's CallbackManager (sign-in SDK), which can't be had here.
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
