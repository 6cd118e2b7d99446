/*
 * Query parameters for one request: RegId is always sent, the other fields only when set.
 */
package com.dratavo.connection.http;

public class MasterCommand {
    public int RegId;
    public String Command;
    public int MealId;
    public String DeviceType;
}
