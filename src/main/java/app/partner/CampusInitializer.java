/*
 * Fills PartnerOptionCache with city and partner-type data from the config API, using a singleton
 * created lazily by its holder class. init loads nothing while AppUtils.shouldShowPrivacy()
 * returns true. Otherwise each loader sends its request only when its cache is empty and saves the
 * result in the callback. Requests are enqueued, so the caches can still be empty when init
 * returns, and calling init again before a response arrives sends the request again.
 */
package app.partner;

import android.app.Application;

import com.alvador.campus.android.bean.bean.base.PartnerTypeBean;
import com.alvador.campus.android.bean.s2c.S2cCityData;
import com.alvador.campus.android.utils.AppUtils;

import java.util.List;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.partner.cache.PartnerOptionCache;

/**
 * 加载城市数据、合伙人分类数据
 */
public class CampusInitializer {

    public static CampusInitializer getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        static CampusInitializer instance = new CampusInitializer();
    }

    private CampusInitializer() {}


    /**
     * 加载城市数据
     */
    private void loadCityData() {
        // Because of this empty check, once city data is saved, later init calls never fetch or
        // overwrite it.
        if (PartnerOptionCache.getInstance().isCityCacheEmpty()) {
            ApiHub.getConfigApi().getCities().enqueue(new CommonResultCallback<S2cCityData>(false, false) {

                @Override
                protected void onResult(S2cCityData result) {
                    PartnerOptionCache.getInstance().saveCityData(result);
                }

            });
        }
    }



    /**
     * 加载合伙人分类数据
     */
    private void loadPartnerTypes() {
        if (PartnerOptionCache.getInstance().isPartnerTypeCacheEmpty()) {
            ApiHub.getConfigApi().getPartnerTypes().enqueue(new CommonResultCallback<List<PartnerTypeBean>>(false, false) {
                @Override
                protected void onResult(List<PartnerTypeBean> result) {
                    PartnerOptionCache.getInstance().savePartnerTypes(result);
                }
            });
        }
    }


    public void init(Application app) {
        if (!AppUtils.shouldShowPrivacy()) {
            loadCityData();
            loadPartnerTypes();
        }
    }

}
