/*
 * Pairs a dynamic id with the key of the chosen option, both plain strings that stay null until
 * their setters run.
 */
package com.alvador.campus.android.bean.c2s;

public class C2sSubmitVote {
    private String choiceKey;
    private String dynamicId;

    public String getChoiceKey() {
        return choiceKey;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setChoiceKey(String choiceKey) {
        this.choiceKey = choiceKey;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
