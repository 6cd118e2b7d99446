/*
 * Reply holding one day's meal plan as a single text field.
 */
package com.dratavo.contracts.Carnet;

public class MealPlanForDayResponseContract {
    public String Plan;
}
