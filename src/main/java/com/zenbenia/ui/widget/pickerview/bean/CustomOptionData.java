/*
 * A node in a tree of options: an id, a display name, any payload object, and a child list for the
 * next level.
 */
package com.zenbenia.ui.widget.pickerview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动选择器的一项：编号、显示名称、携带的数据对象，以及下一级选项
 */
public class CustomOptionData {
    private String mId;
    private String mName;
    private Object mData;
    /**
     * The list starts empty and setList turns null into an empty list, so through this class the
     * child list is never null.
     */
    private List<CustomOptionData> mList = new ArrayList<>();

    public CustomOptionData() {
    }

    public CustomOptionData(String id, String name) {
        this(id, name, null);
    }

    public CustomOptionData(String id, String name, Object data) {
        mId = id;
        mName = name;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public List<CustomOptionData> getList() {
        return mList;
    }

    public void setList(List<CustomOptionData> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    public String toString() {
        return mName == null ? "" : mName;
    }
}
