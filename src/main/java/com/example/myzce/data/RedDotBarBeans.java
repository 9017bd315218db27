package com.example.myzce.data;

/**
 * 描    述： 标题栏红点，index 0 左侧，1 右侧
 */
public class RedDotBarBeans {
    private String index;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
