/*
 * Mutable setting entry with an id, a visibility flag that starts true and a sort position that
 * starts at 0. A no-argument constructor and plain getters and setters go with them.
 */
package com.zenbenia.ui.bean;

/**
 * MMKV中保存的设置项：编号、是否显示、排序位置
 */
public class EsMmkvBean {
    private String id;
    private boolean show = true;
    private int sortIndex;

    public EsMmkvBean() {
    }

    public EsMmkvBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
