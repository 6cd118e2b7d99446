/*
 * Reply for the alert endpoint, holding the alerts as plain strings.
 */
package com.dratavo.contracts;

public class GetAlertsResponseContract {
    public String[] Alerts;
}
