/*
 * One comment and its like count; a null Comment is left out when serialised.
 */
package com.dratavo.contracts.Carnet;

public class MealCommentContract {
    public int CommentId;
    public String Comment;
    public int Likes;
}
