/*
 * Reply listing weight records in the order the graph draws them.
 */
package com.dratavo.contracts.Graph;

public class WeightDataResponseContract {
    public WeightContract[] Weights;
}
