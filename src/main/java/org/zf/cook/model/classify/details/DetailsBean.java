package org.zf.cook.model.classify.details;

import java.util.List;

import org.zf.cook.model.classify.list.ListBean;

/**
 * The result of /recipe/detail: the recipe with its materials and steps.
 */
public class DetailsBean extends ListBean {
    /**
     * Adds the materials and steps in display order to the inherited recipe fields.
     */
    private List<MaterialBean> material;
    private List<ProcessBean> process;

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }
}
