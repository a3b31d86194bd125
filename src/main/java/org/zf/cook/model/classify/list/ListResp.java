package org.zf.cook.model.classify.list;

import org.zf.cook.model.base.BaseResp;
import org.zf.cook.model.base.ListResult;

/**
 * The answer of /recipe/search and /recipe/byclass.
 */
public class ListResp extends BaseResp<ListResult<ListBean>> {
}
