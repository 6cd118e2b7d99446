/*
 * Holds one shared instance, created eagerly at class load, whose userProfile stays null until
 * code assigns it. Screens read regId from it to build their requests.
 */
package com.dratavo;

/** The app-wide singleton; a sign-in fills userProfile. */
public class ApplicationData {

    private static final ApplicationData instance = new ApplicationData();
    public UserProfile userProfile;

    public static ApplicationData getInstance() {
        return instance;
    }

    public static class UserProfile {
        public int regId;
        public String firstname, lastname;

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }
    }
}
