/*
 * Batch of meals in the same per-meal shape that GetCarnetSyncContract uses.
 */
package com.dratavo.contracts.Carnet;

public class UploadMealsDataContract {
    public GetMealResponseContract[] Meals;
}
