package com.alvador.campus.android.bean.s2c;

/*
     获取验证码（s2c）
    */
public class S2cVerifyCode {

}
