/*
 * Maps anonymous avatar ids to image URLs in a static SparseArray that is filled lazily on first
 * lookup and refreshed from the server config. cacheAvatars is the single writer. Given a
 * non-empty list, it uses that list. Otherwise it falls back to the JSON saved under the "AVATAR"
 * key, and then to the bundled anonymous_avatars.json asset. Whatever list it ends with is saved
 * back to the store, so a fetched list survives restarts and takes precedence over the asset.
 */
package app.avatar;

import android.text.TextUtils;
import android.util.SparseArray;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import com.alvador.campus.android.bean.bean.AnonymousAvatarBean;
import com.alvador.campus.android.bean.bean.AnonymousAvatarConfig;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.AssetUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.storage.KvStore;

import java.util.List;

public class AnonymousAvatars {
    private static SparseArray<String> avatarUrls = new SparseArray<>();

    public static String getAvatarUrl(int avatarId) {
        // An empty map triggers a synchronous reload from the store or asset, so the first call
        // may do disk I/O on the caller's thread. An id missing from the list returns null.
        if (avatarUrls.size() == 0) cacheAvatars(null);
        return avatarUrls.get(avatarId);
    }

    public static void refreshAvatarsIfNeeded() {
        // The network fetch is skipped while AppUtils.shouldShowPrivacy() returns true.
        if (!AppUtils.shouldShowPrivacy()) fetchAvatars();
    }

    private static void fetchAvatars() {
        ApiHub.getConfigApi().getAvatarConfig().enqueue(new CommonResultCallback<AnonymousAvatarConfig>(false, false) {
            @Override
            protected void onResult(AnonymousAvatarConfig config) {
                // A null or empty server list leaves the current map and the stored copy
                // untouched.
                if (config != null && config.getAvatars() != null && !config.getAvatars().isEmpty()) {
                    AnonymousAvatars.cacheAvatars(config.getAvatars());
                }
            }
        });
    }

    public static void cacheAvatars(List<AnonymousAvatarBean> avatars) {
        if (avatars == null || avatars.isEmpty())
            try {
                String data = KvStore.getDefault().getStringOrDefault("AVATAR", "");
                if (TextUtils.isEmpty(data))
                    data = AssetUtils.readAssetFile(AppUtils.getApplication(), "anonymous_avatars.json");
                AnonymousAvatarConfig config = GsonUtils.fromJson(data, AnonymousAvatarConfig.class);
                if (config != null) {
                    avatars = config.getAvatars();
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        // Only a null list stops here. An empty list that survives the fallback is still saved and
        // clears the map.
        if (avatars == null)
            return;
        // The list is written back, in the config form read above, even when it was just read from
        // the store. Duplicate ids keep the last URL.
        AnonymousAvatarConfig stored = new AnonymousAvatarConfig();
        stored.setAvatars(avatars);
        KvStore.getDefault().putString("AVATAR", GsonUtils.toJson(stored));
        // The map is cleared before refilling, so ids dropped from the new list no longer resolve
        // to a URL.
        avatarUrls.clear();
        for (AnonymousAvatarBean avatar : avatars) {
            avatarUrls.put(avatar.getAvatarId(), avatar.getAvatarUrl());
        }
    }
}
