/*
 * One question and its answer with an int index; no field has a setter.
 */
package com.belnera.tempo.model;

public class FAQ {

    private int index;

    private String question;

    private String answer;

    public int getIndex() {
        return index;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
