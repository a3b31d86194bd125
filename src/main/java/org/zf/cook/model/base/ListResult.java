/*
 * Generic page of a list answer, with the items under list.
 */
package org.zf.cook.model.base;

import java.util.List;

public class ListResult<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
