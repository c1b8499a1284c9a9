/*
 * Keeps the city list and the partner type list as JSON strings in a multi-process key-value
 * store, under the keys "all_city" and "partner_type", and reads them back with Gson. Each loader
 * falls back to a bundled asset file while its key is empty, so the picker dialogs get options
 * before anything has been saved. The emptiness checks tell callers whether a save is still
 * needed, and the save methods overwrite the stored JSON but ignore null input.
 */
package app.partner.cache;

import android.text.TextUtils;

import com.alvador.campus.android.bean.bean.base.CityBean;
import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.bean.s2c.S2cCityData;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.AssetUtils;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PartnerOptionCache {
    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialization makes that creation happen once.
     */
    static class InstanceHolder {
        static PartnerOptionCache instance = new PartnerOptionCache();
    }

    public static PartnerOptionCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取城市列表: 缓存为空时从资源文件读取
     */
    public List<CityBean> loadCityList() {
        String cacheJson = KvStore.getMultiProcess().getString("all_city");
        // TextUtils.isEmpty treats a null and an empty stored string alike, and either one selects
        // the asset "all_city.json"; any non-empty stored string is parsed as is.
        String json = TextUtils.isEmpty(cacheJson) ? AssetUtils.readAssetFile(AppUtils.getApplication(), "all_city.json") : cacheJson;
        S2cCityData cityData = GsonUtils.fromJson(json, S2cCityData.class);
        // A null parse result gives null rather than an empty list, and CityPickerDialog hands the
        // result to its adapter unchanged.
        return (cityData != null) ? cityData.getCityList() : null;
    }

    /**
     * 城市缓存是否为空
     */
    public boolean isCityCacheEmpty() {
        // Only the stored string is checked, not the asset, so this returns true on a fresh
        // install even though loadCityList still returns the asset data.
        return TextUtils.isEmpty(KvStore.getMultiProcess().getString("all_city"));
    }

    /**
     * 保存城市
     */
    public void saveCityData(S2cCityData cityData) {
        // Null input leaves the previous cache in place rather than clearing it.
        if (cityData != null) {
            KvStore.getMultiProcess().putString("all_city", GsonUtils.toJson(cityData));
        }
    }

    /**
     * 获取组队类型列表: 缓存为空时从资源文件读取
     */
    public List<PartnerTypeBean> loadPartnerTypes() {
        String cacheJson = KvStore.getMultiProcess().getString("partner_type");
        // The asset here is "part_type.json", whose name does not match the store key.
        String json = TextUtils.isEmpty(cacheJson) ? AssetUtils.readAssetFile(AppUtils.getApplication(), "part_type.json") : cacheJson;
        // The anonymous TypeToken subclass captures the generic List<PartnerTypeBean> type, so
        // Gson builds PartnerTypeBean items rather than untyped maps.
        return GsonUtils.fromJson(json, new TypeToken<List<PartnerTypeBean>>() {
        }.getType());
    }

    /**
     * 组队类型缓存是否为空
     */
    public boolean isPartnerTypeCacheEmpty() {
        return TextUtils.isEmpty(KvStore.getMultiProcess().getString("partner_type"));
    }

    /**
     * 保存组队类型
     */
    public void savePartnerTypes(List<PartnerTypeBean> partnerTypes) {
        // As with cities, null input keeps whatever was stored before.
        if (partnerTypes != null) {
            KvStore.getMultiProcess().putString("partner_type", GsonUtils.toJson(partnerTypes));
        }
    }
}
