/*
 * Reply page of question messages, each in the same shape as a posted question.
 */
package com.dratavo.contracts.Questions;

public class GetQuestionsThreadResponseContract {
    public PostQuestionContract[] Questions;
}
