package org.zf.cook.model;

import org.zf.cook.model.classify.list.ListBean;

/**
 * A recipe of the home tab's daily list.
 */
public class DailyBean extends ListBean {
}
