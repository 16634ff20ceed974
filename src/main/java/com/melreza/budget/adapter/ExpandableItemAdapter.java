/*
 * Two-level list in which type 0 rows are project groups that expand and collapse when tapped, and
 * type 1 rows are construction entries with an add button. The view type decides which wrapper the
 * item is cast to, so a type 0 item must be an ExpandableItemImp<Project, Construction> and a type
 * 1 item a MultiItemEntityImp<Construction>, or the cast fails. Taps on the add button are passed
 * to the adapter's child-click listener, which the owning screen sets.
 */
package com.melreza.budget.adapter;

import android.content.Context;
import android.view.View;

import com.melreza.budget.R;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.pojo.basic.ExpandableItemImp;
import com.melreza.budget.pojo.basic.MultiItemEntityImp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;

    public ExpandableItemAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_add_project_hearder);
        addItemType(1, R.layout.item_add_project);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                final ExpandableItemImp<Project, Construction> expandableItemImp = (ExpandableItemImp<Project, Construction>) item;
                final Project project = expandableItemImp.t;
                holder.setText(R.id.type, project.getKind())
                        .setBackgroundRes(R.id.arrow, expandableItemImp.isExpanded()?R.drawable.ic_arrow_top:R.drawable.ic_arrow_bottom);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not at bind time, because
                        // expanding or collapsing groups above shifts this row.
                        int pos=holder.getAdapterPosition();
                        if(expandableItemImp.isExpanded()){
                            collapse(pos);
                            // The arrow is switched directly on the tapped holder, so it changes
                            // at once.
                            holder.setBackgroundRes(R.id.arrow,R.drawable.ic_arrow_bottom);
                        }else{
                            holder.setBackgroundRes(R.id.arrow,R.drawable.ic_arrow_top);
                            expandAll(pos,false);
                        }
                    }
                });
                break;
            case 1:
                final MultiItemEntityImp<Construction> multiItemEntityImp = (MultiItemEntityImp<Construction>) item;
                Construction construction = multiItemEntityImp.t;
                holder.setText(R.id.type, construction.getName());
                // Taps on the add view go to the adapter's item child-click listener and not to
                // the row click.
                holder.addOnClickListener(R.id.add);
                break;
        }
    }
}
