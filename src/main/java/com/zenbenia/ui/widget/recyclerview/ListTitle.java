/*
 * Plain holder for one header column: its display text, the id passed as the sort key to
 * onClickSort, and whether the column is sortable.
 */
package com.zenbenia.ui.widget.recyclerview;

/**
 * 列表表头的一列：标题、编号、是否可排序
 */
public class ListTitle {
    private String mTitle;
    private String mTitleId;
    private boolean mSort;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public void setTitleId(String titleId) {
        mTitleId = titleId;
    }

    public boolean isSort() {
        return mSort;
    }

    public void setSort(boolean sort) {
        mSort = sort;
    }
}
