/*
 * Holds a list of EsMmkvBean as one object. The list is null until set.
 */
package com.zenbenia.ui.setting.utils;

import com.zenbenia.ui.bean.EsMmkvBean;

import java.util.List;

/**
 * MMKV中以JSON保存的设置项列表
 */
public class EsMmkvBeanList {
    private List<EsMmkvBean> list;

    public List<EsMmkvBean> getList() {
        return list;
    }

    public void setList(List<EsMmkvBean> list) {
        this.list = list;
    }
}
