/*
 * Event body for anxamats/event; EventValue and LogDetails are both sent as text.
 */
package com.dratavo.contracts;

public class PostAnxamatsContract {
    public int ApplicationId;
    public int ApplicationUserId;
    public int EventId;
    public String LogDetails;
    public String EventValue;
}
