/*
 * Gson target holding a meal list, one entry per meal.
 */
package com.dratavo.contracts.Carnet;

public class GetCarnetSyncContract {
    public GetMealResponseContract[] Meals;
}
