/*
 * One question message; DateCreated is a long, and a null Message is left out.
 */
package com.dratavo.contracts.Questions;

public class PostQuestionContract {
    public int Id;
    public int RegId;
    public String Message;
    public long DateCreated;
}
