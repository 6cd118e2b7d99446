/*
 * Reply carrying meal ids as an integer array.
 */
package com.dratavo.contracts.Carnet;

public class UploadMealsDataResponseContract {
    public int[] MealIds;
}
