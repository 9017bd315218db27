/*
 * Full-text search reply. Each entry of the data list pairs a target URL with a nested _source
 * object holding a title and a serial id. Callers reach the fields through
 * getData().get(i).get_source().getTitle().
 */
package com.example.myzce.data;

import java.util.List;

/**
 * 描    述： 全文搜索返回
 */
public class SearchFullTextRspBeans {
    private int code;
    private String errorMsg;
    /**
     * One element per search hit. It is null when the reply has no data field, so check it before
     * iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single hit: where it leads, and the stored fields for it.
     */
    public static class DataBean {
        private String toUrl;
        /**
         * The underscore name is used unchanged by its getter and setter, get_source and
         * set_source.
         */
        private SourceBean _source;

        public String getToUrl() {
            return toUrl;
        }

        public void setToUrl(String toUrl) {
            this.toUrl = toUrl;
        }

        public SourceBean get_source() {
            return _source;
        }

        public void set_source(SourceBean _source) {
            this._source = _source;
        }

        /**
         * Stored fields of a hit. A missing field stays null.
         */
        public static class SourceBean {
            private String title;
            private String serialId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSerialId() {
                return serialId;
            }

            public void setSerialId(String serialId) {
                this.serialId = serialId;
            }
        }
    }
}
