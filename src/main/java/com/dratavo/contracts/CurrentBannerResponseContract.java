/*
 * Reply carrying one banner message as text.
 */
package com.dratavo.contracts;

public class CurrentBannerResponseContract {
    public String Message;
}
