/*
 * Drives a two-level list. Each row shows a category name above a nested three-column grid of that
 * category's skills, served by a new SelectionSkillsChildAdapter. setData replaces the whole list
 * and redraws every row.
 */
package com.quararen.ggc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.ggc.GreateGodCateGories;
import com.quararen.base.weigdt.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectionSkillsAdapter extends RecyclerView.Adapter<SelectionSkillsAdapter.CategoryViewHolder> {

    /**
     * The adapter's own copy of the rows; setData copies into it, so later changes to the caller's
     * list do not show up here.
     */
    private List<GreateGodCateGories> items = new ArrayList<>();
    private Context context;

    public SelectionSkillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing and then calling addAll keeps the same list instance; a null argument would throw
     * from addAll.
     */
    public void setData(List<GreateGodCateGories> categories) {
        items.clear();
        items.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectionSkillsAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                        int viewType) {
        return new SelectionSkillsAdapter.CategoryViewHolder(LayoutInflater.from(context).
                inflate(R.layout.ggc_item_selection_skill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionSkillsAdapter.CategoryViewHolder holder,
                                 int position) {
        holder.tvTypeName.setText(items.get(position).getName());
        // A new child adapter is made on each bind, so a recycled row never keeps another
        // category's skills; it is attached before its data is set, so the notify reaches the
        // grid.
        SelectionSkillsChildAdapter childAdapter = new SelectionSkillsChildAdapter(context);
        holder.rcChild.setAdapter(childAdapter);
        childAdapter.setData(items.get(position).getCategories());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTypeName;
        private RecyclerView rcChild;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            rcChild = (RecyclerView) itemView.findViewById(R.id.rc_child);
            // The layout manager and the spacing decoration are added once per holder here, not on
            // bind, so recycling does not stack decorations; the grid has 3 columns with 10dp
            // spacing.
            rcChild.setLayoutManager(new GridLayoutManager
                    (context, 3));
            rcChild.addItemDecoration(new GridSpacingItemDecoration(3,
                    DensityUtil.dp2px(10.0F), false));
        }
    }
}
