/*
 * Keeps the user's list of schools and the one currently selected, both mirrored as JSON in the
 * multi-process KvStore. saveSchools stores a new list and then picks a selection from it through
 * setSelectedSchool. getSelectedSchool prefers the stored JSON over the in-memory field. It also
 * reads cached forum tabs per key.
 */
package app.user.session;

import android.text.TextUtils;

import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.bean.s2c.S2cForumTab;
import com.alvador.campus.android.utils.GsonUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校选择管理：管理用户当前选择的学校
 */
public class SchoolSelector {

    /**
     * This static memory copy is filled by saveSchools or lazily by getSchools, and is reset to an
     * empty list when schools are cleared.
     */
    private static List<UserSchoolBean> cachedSchools = new ArrayList<>();
    /**
     * Used as the answer only while no selection JSON is stored.
     */
    private UserSchoolBean selectedSchool;

    /**
     * The holder class creates the instance the first time getInstance is called, and the JVM's
     * class initialization makes that happen once.
     */
    static class SingletonHolder {
        static SchoolSelector instance = new SchoolSelector();
    }

    public static SchoolSelector getInstance() {
        return SingletonHolder.instance;
    }

    private SchoolSelector() {}

    /** 设置选中的学校 */
    public void setSelectedSchool(UserSchoolBean school) {
        // The field and the stored JSON are updated together; null removes the key, so a later
        // getSelectedSchool returns null too.
        selectedSchool = school;
        if (school == null) {
            KvStore.getMultiProcess().remove("selected_school");
        } else {
            KvStore.getMultiProcess().putString(
                    "selected_school", GsonUtils.toJson(school));
        }
    }

    /** 获取缓存的论坛标签 */
    public List<S2cForumTab> getForumTabs(String tabKey) {
        // The key is the prefix plus tabKey, for example "hot" reads "forum_tab_hot"; null is
        // returned when nothing is stored.
        String json = KvStore.getMultiProcess()
                .getStringOrDefault("forum_tab_" + tabKey, "");
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, new TypeToken<List<S2cForumTab>>() {}.getType());
        }
        return null;
    }

    /** 获取学校列表 */
    public List<UserSchoolBean> getSchools() {
        // The store is read only while the memory list is empty; once filled, later calls return
        // the memory list without reading the store again.
        if (cachedSchools == null || cachedSchools.isEmpty()) {
            String json = KvStore.getMultiProcess()
                    .getStringOrDefault("school_lis", "");
            if (!TextUtils.isEmpty(json)) {
                cachedSchools = GsonUtils.fromJson(json, new TypeToken<List<UserSchoolBean>>() {}.getType());
            }
        }
        return cachedSchools;
    }

    /** 获取当前选中的学校 */
    public UserSchoolBean getSelectedSchool() {
        // Each call parses the stored JSON again, replacing the field, so a selection written by
        // another process is seen.
        String json = KvStore.getMultiProcess()
                .getStringOrDefault("selected_school", "");
        if (!TextUtils.isEmpty(json)) {
            selectedSchool = GsonUtils.fromJson(json, UserSchoolBean.class);
        }
        return selectedSchool;
    }

    /** 保存学校列表，并自动选择默认/第一个通过审核的学校 */
    public void saveSchools(List<UserSchoolBean> schools) {
        if (schools != null && !schools.isEmpty()) {
            // The cache and store are replaced before the selection is chosen.
            cachedSchools = schools;
            KvStore.getMultiProcess().putString(
                    "school_lis", GsonUtils.toJson(schools));
            // Choice order: the school already selected, if the list still has it, then a default
            // school that passed audit, then any school that passed audit, then any default
            // school, then the first entry. Each pass keeps the first match in list order.
            UserSchoolBean defaultSchool = null;
            // The previous selection is read from the store, before it is overwritten below.
            UserSchoolBean selected = getSelectedSchool();
            if (selected != null) {
                for (UserSchoolBean s : schools) {
                    // Matching by id selects the fresh object from the new list, so the updated
                    // fields of that school are saved.
                    if (TextUtils.equals(selected.getId(), s.getId())) {
                        defaultSchool = s;
                        break;
                    }
                }
            }
            if (defaultSchool == null) {
                for (UserSchoolBean s : schools) {
                    // For example, with [A default pending, B audited, C default audited] and no
                    // prior selection, this pass picks C; if none were audited, the fourth pass
                    // would pick A.
                    if (s.getDefaultSchool()
                            && TextUtils.equals("AUDIT_SUCCESS", s.getStatus())) {
                        defaultSchool = s;
                        break;
                    }
                }
            }
            if (defaultSchool == null) {
                for (UserSchoolBean s : schools) {
                    if (TextUtils.equals("AUDIT_SUCCESS", s.getStatus())) {
                        defaultSchool = s;
                        break;
                    }
                }
            }
            if (defaultSchool == null) {
                for (UserSchoolBean s : schools) {
                    if (s.getDefaultSchool()) {
                        defaultSchool = s;
                        break;
                    }
                }
            }
            // The list is non-empty here, so the first entry is always available as the last
            // fallback.
            setSelectedSchool(defaultSchool == null ? schools.get(0) : defaultSchool);
        } else {
            // An empty or null list clears the selection, the memory cache and the stored list
            // together.
            setSelectedSchool(null);
            cachedSchools = new ArrayList<>();
            KvStore.getMultiProcess().remove("school_lis");
        }
    }
}
