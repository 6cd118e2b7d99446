/*
 * Device-registration body; its keys stay lowercase, and userId travels as text, not as a number.
 */
package com.dratavo.contracts.Notifications;

public class RegisterDeviceContract {
    public String appVersion;
    public boolean isNotificationEnabled;
    public String userId;
    public String userFirstName;
    public String userLastName;
}
