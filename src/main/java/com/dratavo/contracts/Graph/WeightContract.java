/*
 * One dated weight reading; WeightGraphActivity plots its Weight as a double.
 */
package com.dratavo.contracts.Graph;

public class WeightContract {
    public int Id;
    public String Date;
    public double Weight;
}
