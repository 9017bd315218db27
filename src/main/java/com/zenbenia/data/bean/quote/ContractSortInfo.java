/*
 * Holds one sorting result: the sort field code, a count, and the ordered list of ContractSortData
 * entries.
 */
package com.zenbenia.data.bean.quote;

import java.util.List;

/**
 * 合约排序结果
 */
public class ContractSortInfo {

    private char sortField;
    /**
     * count is stored separately and nothing ties it to sortData's size.
     */
    private int count;
    /**
     * The list is stored by reference and may be null.
     */
    private List<ContractSortData> sortData;

    public char getSortField() {
        return sortField;
    }

    public void setSortField(char sortField) {
        this.sortField = sortField;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ContractSortData> getSortData() {
        return sortData;
    }

    public void setSortData(List<ContractSortData> sortData) {
        this.sortData = sortData;
    }

}
