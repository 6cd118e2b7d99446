/*
 * Reply page of notifications, each with its text, a creation time as a long, and a read flag.
 */
package com.dratavo.contracts.Notifications;

public class GetNotificationsContract {
    public Notification[] Notifications;

    public static class Notification {
        public int Id;
        public String Message;
        public long DateCreated;
        public boolean IsRead;
    }
}
