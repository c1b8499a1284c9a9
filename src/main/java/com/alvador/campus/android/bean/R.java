package com.alvador.campus.android.bean;

public final class R {
    private R() {
    }
}
