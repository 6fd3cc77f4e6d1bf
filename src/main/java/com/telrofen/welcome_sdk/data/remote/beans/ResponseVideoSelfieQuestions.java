package com.telrofen.welcome_sdk.data.remote.beans;

/** A question of the video selfie and its answer. */
public class ResponseVideoSelfieQuestions {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
