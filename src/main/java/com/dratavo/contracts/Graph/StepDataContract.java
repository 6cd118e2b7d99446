/*
 * One dated step count; a null Date is left out when posted.
 */
package com.dratavo.contracts.Graph;

public class StepDataContract {
    public int Id;
    public String Date;
    public int Steps;
}
