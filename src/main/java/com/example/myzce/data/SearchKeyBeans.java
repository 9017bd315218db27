/*
 * Holds search keywords in a set, so a repeated keyword is kept only once.
 */
package com.example.myzce.data;

import java.util.HashSet;

/**
 * 描    述： 全局搜索关键词
 */
public class SearchKeyBeans {
    private HashSet<String> mSearchKeySet = new HashSet<>();

    /**
     * 设置历史搜索关键字
     * @param saved 历史搜索关键字
     */
    public void setSearchKeyList(HashSet<String> saved){
        // Stores the caller's set itself in place of the initial empty one; passing null makes the
        // getter return null.
        this.mSearchKeySet = saved;
    }

    /**
     * 获取历史搜索关键字
     */
    public HashSet<String> getSearchKeySet(){
        // Returns the live set, so changes made through it change this bean.
        return this.mSearchKeySet;
    }

}
