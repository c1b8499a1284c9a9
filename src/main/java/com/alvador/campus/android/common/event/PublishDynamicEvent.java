/*
 * Announces that a publish succeeded and what kind of content it was. The private constructor
 * leaves the four factories as the only way to build one, and each factory stamps contentType with
 * its own constant, from 1 to 4.
 */
package com.alvador.campus.android.common.event;

/**
 * 发布动态成功事件
 */
public class PublishDynamicEvent {


    ///分类
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_FORUM_DYNAMIC = 2;
    public static final int TYPE_CLASS_DYNAMIC = 3;
    public static final int TYPE_FIND_PARTNER = 4;

    /**
     * Compare this against the TYPE_ constants; publishClassCardSuccess, for example, gives 3.
     */
    public int contentType;

    private PublishDynamicEvent(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 发送发表动态成功回调
     */
    public static PublishDynamicEvent publishDynamicSuccess() {
        return new PublishDynamicEvent(TYPE_DYNAMIC);
    }

    /**
     * 发送发表论坛动态成功回调
     */
    public static PublishDynamicEvent publishForumDynamicSuccess() {
        return new PublishDynamicEvent(TYPE_FORUM_DYNAMIC);
    }

    /**
     * 发送发表课程卡片成功回调
     */
    public static PublishDynamicEvent publishClassCardSuccess() {
        return new PublishDynamicEvent(TYPE_CLASS_DYNAMIC);
    }

    /**
     * 发送发找搭子成功回调
     */
    public static PublishDynamicEvent publishFindPartnerSuccess() {
        return new PublishDynamicEvent(TYPE_FIND_PARTNER);
    }

}
