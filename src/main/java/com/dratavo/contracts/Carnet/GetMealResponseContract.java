/*
 * One meal with its type, description and comments; Gson fills the fields by name.
 */
package com.dratavo.contracts.Carnet;

public class GetMealResponseContract {
    public int MealId;
    public String Date;
    public int MealType;
    public String Description;
    public MealCommentContract[] Comments;
}
