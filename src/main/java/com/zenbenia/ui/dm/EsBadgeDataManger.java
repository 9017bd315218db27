/*
 * Decides whether a new-feature red dot shows by prefix-matching a key against the badge list
 * stored through EsSettingApi.
 */
package com.zenbenia.ui.dm;

import com.zenbenia.ui.setting.EsSettingApi;

import java.util.List;

/**
 * 新功能红点：红点键名按菜单层级以"-"连接，如"R-S-O-H-C"属于右侧菜单"R"。
 */
public class EsBadgeDataManger {
    private static final String MAIN_RIGHT_KEY = "R";

    private static class EsBadgeDataMangerHolder {
        private final static EsBadgeDataManger INSTANCE = new EsBadgeDataManger();
    }

    public static EsBadgeDataManger getInstance() {
        return EsBadgeDataMangerHolder.INSTANCE;
    }

    /**
     * 右侧菜单下仍有未查看的新功能时显示红点
     */
    public boolean isMainRightShow() {
        List<String> badgeKeys = EsSettingApi.getBadgeData();
        for (String key : badgeKeys) {
            // This is the same test as isShow(MAIN_RIGHT_KEY).
            if (key.equals(MAIN_RIGHT_KEY) || key.startsWith(MAIN_RIGHT_KEY + "-")) {
                return true;
            }
        }
        return false;
    }

    public boolean isShow(String key) {
        List<String> badgeKeys = EsSettingApi.getBadgeData();
        for (String badgeKey : badgeKeys) {
            // Matches the key itself or any descendant. For key "R-S", both "R-S" and "R-S-O"
            // match, but "R-SX" does not, because the dash is required.
            if (badgeKey.equals(key) || badgeKey.startsWith(key + "-")) {
                return true;
            }
        }
        return false;
    }
}
