/*
 * Describes a like, collect or attention action for listeners to react to. Each factory sets
 * eventType to one EventType constant and fills one id: dynamicId for like and collect, targetId
 * for attention, leaving the other null.
 */
package com.alvador.campus.android.common.event;

public class DynamicBinderEvent {

    public String eventType;
    public String targetId;
    public String dynamicId;


    public static DynamicBinderEvent likeEvent(String dynamicId) {
        DynamicBinderEvent binderEvent = new DynamicBinderEvent();
        binderEvent.eventType = EventType.TYPE_PAYLOAD_LIKE;
        binderEvent.dynamicId = dynamicId;
        return binderEvent;
    }

    public static DynamicBinderEvent attentionEvent(String targetId) {
        DynamicBinderEvent binderEvent = new DynamicBinderEvent();
        binderEvent.eventType = EventType.TYPE_USER_ATTENTION;
        binderEvent.targetId = targetId;
        return binderEvent;
    }

    public static DynamicBinderEvent collectEvent(String dynamicId) {
        DynamicBinderEvent binderEvent = new DynamicBinderEvent();
        binderEvent.eventType = EventType.TYPE_PAYLOAD_COLLECT;
        binderEvent.dynamicId = dynamicId;
        return binderEvent;
    }

    /**
     * Interface fields are implicitly public static final, so these act as string constants to
     * compare against eventType.
     */
    public interface EventType {
        public String TYPE_USER_ATTENTION = "Attention";
        public String TYPE_PAYLOAD_LIKE = "Like";
        public String TYPE_PAYLOAD_COLLECT = "Collect";
    }
}
