/*
 * Reply to a mark-read request, holding one integer field, Marked.
 */
package com.dratavo.contracts.Notifications;

public class MarkNotificationAsReadContract {
    public int Marked;
}
