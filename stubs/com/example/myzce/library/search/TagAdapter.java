// Stand-in for TagAdapter of com.zhy:flowlayout-lib, in the form SearchView uses it (no-argument
// constructor, setData, clear); not served by any registry. Holds the tags and rebuilds the
// attached TagFlowLayout when they change.
package com.example.myzce.library.search;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas = new ArrayList<>();
    private TagFlowLayout mAttachedLayout;

    public TagAdapter() {
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setData(Collection<T> datas) {
        mTagDatas.clear();
        if (datas != null) {
            mTagDatas.addAll(datas);
        }
        notifyDataChanged();
    }

    public void clear() {
        mTagDatas.clear();
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (mAttachedLayout != null) {
            mAttachedLayout.onChanged();
        }
    }

    void setAttachedLayout(TagFlowLayout layout) {
        mAttachedLayout = layout;
    }
}
