/*
 * Shows rooms as sections. Each header carries its room, when there is one, with the room's total
 * and name. Each item shows a Construction's quantity, material, labour and total costs, loss
 * percentage, main and auxiliary material costs, and labour cost. Horizontal scroll views are kept
 * in step within each section: every view is tagged with its section header, a scroll stores the
 * offset on that header, and only views carrying the same tag follow it. Stored offsets are
 * applied again on bind, so recycled rows line up with their section.
 */
package com.melreza.budget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.budget.R;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.MySection;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.ui.BaseActivity;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.HView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection<Construction, Project>, BaseViewHolder> {

    private BaseActivity context;
    /**
     * Every row scroll view created so far; a view follows a scroll only when its tag matches the
     * scrolled section.
     */
    List<HView> hViewList = new ArrayList<>();

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection<Construction, Project>> data, BaseActivity context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;

    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection<Construction, Project> item) {

        // A null obj hides the whole summary block; otherwise obj is cast to BudgetRoom, so it
        // must hold one.
        if (item.obj != null) {
            helper.setVisible(R.id.all, true);
            BudgetRoom room= (BudgetRoom) item.obj;
            helper.setText(R.id.totalmoney, "结算："+NumberFormat.formatSpecialPrice(room.getTotalCost(), null));
            helper.setText(R.id.listing_type, room.getName());
        } else {
            helper.setVisible(R.id.all, false);
        }
        helper.addOnClickListener(R.id.add_project);
        // The header tags its scroll view with itself and its items tag theirs with their group,
        // so a whole section shares one tag object.
        helper.setTag(R.id.scroll, item);
        HView hView = (HView) helper.getView(R.id.scroll);
        hView.smoothScrollTo(item.x, item.y);
        helper.setText(R.id.type, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection<Construction, Project> item) {
        // item.group must be non-null for items, since the tag and the stored offset both come
        // from it.
        helper.setTag(R.id.scroll, item.group);
        HView hView = (HView) helper.getView(R.id.scroll);
        hView.smoothScrollTo(item.group.x, item.group.y);
        Construction pro = item.t;
        helper.setText(R.id.name, pro.getName());
        helper.setText(R.id.quantities, NumberFormat.doubleToString(pro.getQuantities()));
        helper.setText(R.id.quantities_unit, pro.getUnit());

       double materialsmoney = pro.getMaterialCost();
       double peoplemoney = pro.getLaborSubtotal();
        helper.setText(R.id.materialsmoney, NumberFormat.formatSpecialPrice(materialsmoney, null));
        helper.setText(R.id.peoplemoney, NumberFormat.formatSpecialPrice(peoplemoney, null));
        // The total is material plus labour: 300 and 120 give 420 before formatting.
        helper.setText(R.id.total, NumberFormat.formatSpecialPrice(materialsmoney + peoplemoney, null));
        // Loss is stored as a fraction, so 0.05 shows as 5%.
        helper.setText(R.id.loss, NumberFormat.doubleToString(pro.getLoss() * 100, "%"));
        helper.setText(R.id.main_ingredient, NumberFormat.formatSpecialPrice(pro.getMainCost(), null));
        helper.setText(R.id.material_ingredient, NumberFormat.formatSpecialPrice(pro.getAuxiliaryCost(), null));
        helper.setText(R.id.artificial, NumberFormat.doubleToString(pro.getLaborCost()));

        helper.addOnClickListener(R.id.img_modify);
        helper.addOnClickListener(R.id.name);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        HView hView = (HView) holder.getView(R.id.scroll);
        hView.setOnScrollChanged(new HView.ScrollChanged() {
            @Override
            public void changed(int l, int t) {
                int pos = holder.getAdapterPosition();
                // A row whose position is unknown, as during a refresh, has no section to keep
                // the offset on.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Takes off the header count to turn an adapter position into a data index.
                MySection<Construction, Project> section = getItem(pos - getHeaderLayoutCount());
                // An item's offset is stored on its group header, so all rows of a section read
                // the same x and y when bound.
                if (!section.isHeader) {
                    MySection<Construction, Project> head = section.group;
                    head.x = l;
                    head.y = t;
                    section = head;

                } else {
                    section.x = l;
                    section.y = t;
                }
                for (HView v : hViewList) {
                    // Reference comparison: views tagged with another section stay where they are,
                    // and views not yet bound, which have no tag, are skipped.
                    if (v.getTag() == section) {
                        v.smoothScrollTo(l, t);
                    }
                }
            }
        });
        hViewList.add(hView);
        return holder;
    }
}
