// Stand-in for the Easemob UI kit's com.hyphenate.easeui.EaseIM (a Kotlin object): starts the IM
// client and relays its events to the kit's listeners. Messages of muted conversations are left
// out of what the chat message listeners receive. The muted list is read from the IM client at
// each connection.
package com.hyphenate.easeui;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.easeui.configs.EaseIMConfig;
import com.hyphenate.easeui.interfaces.EaseConnectionListener;
import com.hyphenate.easeui.interfaces.EaseContactListener;
import com.hyphenate.easeui.interfaces.EaseMessageListener;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the kit's single shared state: init stores the application context and config and
 * initializes the IM client on every call, but hooks the client's message, contact and connection
 * listeners only on the first call, guarded by inited. Received messages whose conversation id is
 * in the cache's muted map are dropped before each registered chat listener gets the rest, even if
 * that is an empty list. Connecting replaces the muted map with the conversations whose remind
 * type is NONE, and disconnecting empties it, so nothing is filtered until that fetch succeeds.
 * Profiles come from the app's provider or, if none is set, from a default one that creates and
 * caches a bare profile per id.
 */
public final class EaseIM {

    public static final EaseIM INSTANCE = new EaseIM();

    private Context context;
    private EaseIMConfig config = new EaseIMConfig();
    private final EaseIMCache cache = new EaseIMCache();
    private EaseUserProfileProvider userProvider;
    private boolean inited;
    private final List<EaseMessageListener> chatMessageListeners = new CopyOnWriteArrayList<>();
    private final List<EaseContactListener> contactListeners = new CopyOnWriteArrayList<>();

    private final EaseUserProfileProvider defaultProvider = new EaseUserProfileProvider() {
        @Override
        public EaseProfile getUser(String userId) {
            EaseProfile profile = cache.getUser(userId);
            if (profile == null && userId != null) {
                profile = new EaseProfile(userId);
                cache.insertUser(profile);
            }
            return profile;
        }

        @Override
        public void fetchUser(String userId, EMValueCallBack<EaseProfile> callback) {
            if (callback != null) {
                callback.onSuccess(getUser(userId));
            }
        }
    };

    private EaseIM() {
    }

    public void init(Context context, EMOptions options, EaseIMConfig config) {
        this.context = context.getApplicationContext();
        if (config != null) {
            this.config = config;
        }
        EMClient client = EMClient.getInstance();
        client.init(this.context, options);
        if (inited) {
            return;
        }
        inited = true;
        client.chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                List<EMMessage> unmuted = new ArrayList<>();
                for (EMMessage message : messages) {
                    if (!cache.getMutedConversationList().containsKey(message.conversationId())) {
                        unmuted.add(message);
                    }
                }
                for (EaseMessageListener listener : chatMessageListeners) {
                    listener.onMessageReceived(unmuted);
                }
            }
        });
        client.contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                for (EaseContactListener listener : contactListeners) {
                    listener.onContactAdded(username);
                }
            }

            @Override
            public void onContactDeleted(String username) {
                for (EaseContactListener listener : contactListeners) {
                    listener.onContactDeleted(username);
                }
            }

            @Override
            public void onContactInvited(String username, String reason) {
                for (EaseContactListener listener : contactListeners) {
                    listener.onContactInvited(username, reason);
                }
            }
        });
        client.addConnectionListener(new EaseConnectionListener() {
            @Override
            public void onConnected() {
                loadMutedConversations();
            }

            @Override
            public void onDisconnected() {
                cache.clearMutedConversations();
            }
        });
    }

    private void loadMutedConversations() {
        EMClient.getInstance().pushManager().getAllSilentModeConversations(new EMValueCallBack<Map<String, EMSilentModeResult>>() {
            @Override
            public void onSuccess(Map<String, EMSilentModeResult> value) {
                cache.clearMutedConversations();
                for (EMSilentModeResult result : value.values()) {
                    if (result.getRemindType() == EMPushManager.EMPushRemindType.NONE) {
                        cache.setMutedConversation(result.getConversationId(), result.getExpireTimestamp());
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    public boolean isInited() {
        return inited;
    }

    public Context getContext() {
        return context;
    }

    public EaseIMConfig getConfig() {
        return config;
    }

    public EaseIMCache getCache() {
        return cache;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProvider = provider;
    }

    /**
     * The provider the app set, or one that answers from the cache.
     */
    public EaseUserProfileProvider getUserProvider() {
        return userProvider != null ? userProvider : defaultProvider;
    }

    /**
     * The provider's profile of a user, as the kit's lists and titles show it; a profile without a
     * name is fetched through the provider, and onNamed runs once the fetch has brought one.
     */
    public EaseProfile profileOf(String userId, Runnable onNamed) {
        EaseProfile profile = getUserProvider().getUser(userId);
        if (profile != null && TextUtils.isEmpty(profile.getName())) {
            getUserProvider().fetchUser(userId, new EMValueCallBack<EaseProfile>() {
                @Override
                public void onSuccess(EaseProfile value) {
                    if (value != null && !TextUtils.isEmpty(value.getName())) {
                        onNamed.run();
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });
        }
        return profile;
    }

    public void addChatMessageListener(EaseMessageListener listener) {
        if (listener != null && !chatMessageListeners.contains(listener)) {
            chatMessageListeners.add(listener);
        }
    }

    public void removeChatMessageListener(EaseMessageListener listener) {
        chatMessageListeners.remove(listener);
    }

    public void addContactListener(EaseContactListener listener) {
        if (listener != null && !contactListeners.contains(listener)) {
            contactListeners.add(listener);
        }
    }

    public void removeContactListener(EaseContactListener listener) {
        contactListeners.remove(listener);
    }

    public void addConnectionListener(EaseConnectionListener listener) {
        EMClient.getInstance().addConnectionListener(listener);
    }
}
