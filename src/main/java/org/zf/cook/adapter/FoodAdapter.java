package org.zf.cook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.zf.cook.R;
import org.zf.cook.model.classify.details.MaterialBean;

/**
 * Lists a recipe's ingredients, one row per material with its name and amount, with no click
 * handling.
 */
public class FoodAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public FoodAdapter(List<MaterialBean> data) {
        super(R.layout.item_food, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialBean item) {
        helper.setText(R.id.food_name, item.getMname());
        helper.setText(R.id.food_amount, item.getAmount());
    }
}
