package com.alvador.campus.android.bean.s2c;

/**
 * Follow result: the new follow relation.
 */
public class S2cFollowUser {

    private String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
