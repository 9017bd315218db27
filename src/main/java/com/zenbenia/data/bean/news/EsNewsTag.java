/*
 * Holder for one news category: a numeric id, a display name, an index string and a list of tag
 * strings.
 */
package com.zenbenia.data.bean.news;

import java.util.List;

/**
 * 资讯分类
 */
public class EsNewsTag {

    private int id;
    private String name;
    private String index;
    /**
     * Only the reference is stored, so changes the caller makes to the list after setTags also
     * show through getTags.
     */
    private List<String> tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

}
