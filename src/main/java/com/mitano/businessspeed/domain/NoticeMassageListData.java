/*
 * Wraps notice messages; each NoticeMassage has id, type, created and content strings.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 通知消息列表
 */
public class NoticeMassageListData {

    /**
     * Null when the JSON omits list.
     */
    private List<NoticeMassage> list;

    public List<NoticeMassage> getList() {
        return list;
    }

    public static class NoticeMassage {

        private String id;
        /**
         * A string, so callers branch on its text.
         */
        private String type;
        private String created;
        private String content;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getCreated() {
            return created;
        }

        public String getContent() {
            return content;
        }
    }
}
