package com.alvador.campus.android.user.entity;

/**
 * @Description: 个人中心课表
 */
public class MineInfoCellClassTabEntity {
}
