/*
 * Single callback that receives the questionnaire answers as a String array.
 */
package com.velnetix.makeme.android.model.listeners;

public interface SubmitQuestionnaireListener {
    void submitAnswers(String[] answers);
}
