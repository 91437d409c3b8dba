/*
 * Stand-in for the MobileCore ad service's user properties, which are not served here.
 */
package com.ironsource.mobilcore;

public class UserProperties {

    public enum Gender { MALE }

    public UserProperties setGender(Gender gender) {
        return this;
    }
}
