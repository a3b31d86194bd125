/*
 * Generic over the item type, so one wrapper serves any data array. The items are reached through
 * getSearch_getHotWord().getData().
 */
package org.zf.cook.model.base;

import java.util.List;

/**
 * The hot-word file's answer: {"search_getHotWord":{"data":[...]}}.
 */
public class RespBean<T> {
    private HotWord<T> search_getHotWord;

    public HotWord<T> getSearch_getHotWord() {
        return search_getHotWord;
    }

    public static class HotWord<T> {
        private List<T> data;

        public List<T> getData() {
            return data;
        }
    }
}
