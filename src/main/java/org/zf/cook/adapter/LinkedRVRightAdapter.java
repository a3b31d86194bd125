package org.zf.cook.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zf.cook.R;
import org.zf.cook.model.LinkedRVRightBaseBean;
import org.zf.cook.model.LinkedRVRightContentBean;
import org.zf.cook.model.LinkedRVRightHeaderBean;

/**
 * Drives a flat list that mixes header items (type 0) and content items (type 1), where each
 * content item holds a three-column grid of subcategories. The view type comes straight from each
 * item's type field, so an item's class must match its type or the casts in onBindViewHolder fail.
 * getHeaderForPosition and getPositionForHeader map between positions and header titles in both
 * directions.
 */
public class LinkedRVRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LinkedRVRightBaseBean> data;

    public LinkedRVRightAdapter(List<LinkedRVRightBaseBean> data) {
        this.data = data;
    }

    public List<LinkedRVRightBaseBean> getData() {
        // Returns a new empty list when data is null, so callers can iterate without a null check.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 为标题，其余为内容
        if (viewType == 0)
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_recyclerview_right_header, parent, false));
        else
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_recyclerview_right_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkedRVRightBaseBean baseItem = data.get(position);
        // Only types 0 and 1 are bound; any other type leaves the row unbound.
        switch (getItemViewType(position)) {
            case 1:
                ContentViewHolder contentHolder = (ContentViewHolder) holder;
                LinkedRVRightContentBean contentBean = (LinkedRVRightContentBean) baseItem;
                // A new three-column GridLayoutManager and SubAdapter are created on every bind,
                // so a recycled content row always shows the current item's subcategories.
                contentHolder.rvSub.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
                SubAdapter subAdapter = new SubAdapter(contentBean.list);
                contentHolder.rvSub.setAdapter(subAdapter);
                break;
            case 0:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                LinkedRVRightHeaderBean headerBean = (LinkedRVRightHeaderBean) baseItem;
                headerHolder.tv_header.setText(headerBean.header);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the RecyclerView default type when data is null or empty.
        return data == null || data.isEmpty() ? super.getItemViewType(position) :
                data.get(position).type;
    }

    public String getHeaderForPosition(int position) {
        if (data == null) {
            return "";
        }
        // Returns the header text only for header rows. A content position returns "", not the
        // title of its section.
        if (getItemViewType(position) == 0) {
            LinkedRVRightHeaderBean headerBean = (LinkedRVRightHeaderBean) data.get(position);
            return headerBean.header;
        }
        return "";
    }

    /**
     * Scans from the start and returns the index of the first header whose text equals the
     * argument. It returns 0 when nothing matches or an input is null. Example: [H"A", C, H"B", C]
     * with "B" gives 2.
     */
    public int getPositionForHeader(String header) {
        if (data == null || header == null)
            return 0;
        for (int i = 0; i < data.size(); i++) {
            LinkedRVRightBaseBean baseItem = data.get(i);
            if (baseItem instanceof LinkedRVRightHeaderBean
                    && ((LinkedRVRightHeaderBean)baseItem).header.equals(header)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Holds the nested RecyclerView that shows a content item's subcategory grid.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvSub;

        public ContentViewHolder(View view) {
            super(view);

            rvSub = view.findViewById(R.id.rv_sub);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_header;

        public HeaderViewHolder(View view) {
            super(view);

            tv_header = view.findViewById(R.id.tv_header);
        }
    }
}
