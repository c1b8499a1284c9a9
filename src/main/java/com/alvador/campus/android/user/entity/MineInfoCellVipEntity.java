package com.alvador.campus.android.user.entity;

/**
 * @Description: 个人中心vip
 */
public class MineInfoCellVipEntity {
}
