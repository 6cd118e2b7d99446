/*
 * Reply listing step records; StepGraphActivity plots each record's Steps count.
 */
package com.dratavo.contracts.Graph;

public class GetStepDataResponseContract {
    public StepDataContract[] Steps;
}
