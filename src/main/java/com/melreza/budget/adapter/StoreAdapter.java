/*
 * Binds a sectioned list of materials in which each group has a header row followed by its
 * material rows, and every row holds a horizontally scrolling HView. Header sections store the
 * shared x and y scroll offset, and each material row points to its header through group. Each
 * HView is tagged with its group's header. When any of them scrolls, the new offset is saved on
 * that header and pushed to every created HView with the same tag. A whole group therefore scrolls
 * sideways together, and rebound rows return to the saved offset.
 */
package com.melreza.budget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.budget.R;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.pojo.MySection;
import com.melreza.budget.pojo.Precision;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.HView;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseSectionQuickAdapter<MySection<Material, List<Material>>, BaseViewHolder> {
    /**
     * Holds every HView created by onCreateDefViewHolder so that one scroll can be replayed on the
     * others; entries are added here and never removed.
     */
    List<HView> hViewList = new ArrayList<>();

    public StoreAdapter(int layoutResId, int sectionHeadResId, List<MySection<Material, List<Material>>> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        // The scroll listener compares tags against this header object to find the rows of the
        // same group.
        helper.setTag(R.id.scroll, item);
        HView hView = helper.getView(R.id.scroll);
        hView.smoothScrollTo(item.x, item.y);
        helper.setText(R.id.type, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection<Material, List<Material>> item) {
        helper.setTag(R.id.scroll, item.group);
        HView hView = helper.getView(R.id.scroll);
        // A recycled row is moved to its group's stored offset instead of keeping the position of
        // the row it showed before.
        hView.smoothScrollTo(item.group.x, item.group.y);
        Material material = item.t;
        helper.setText(R.id.name, material.getName());
        Material.PackRule packRule = material.getPackRule();
        // Packs without a precision show two decimals, so 2.5 becomes 2.50; otherwise the count is
        // rounded to a whole number, so 2.5 becomes 3.
        if (packRule.getPrecision() == Precision.none) {
            helper.setText(R.id.number, String.format("%.2f", material.getPackNumber()));
        } else {
            helper.setText(R.id.number, String.format("%.0f", material.getPackNumber()));
        }
        helper.setText(R.id.price, NumberFormat.formatSpecialPrice(material.getPackPrice(), null));
        // The line total is count times unit price; for example, 3 packs at 12.5 give 37.5 before
        // formatting.
        helper.setText(R.id.count, NumberFormat.formatSpecialPrice(material.getPackNumber() * material.getPackPrice(), null));
        helper.setText(R.id.specifications, material.getModel());
        helper.setText(R.id.brand, material.getBrand());
        helper.setText(R.id.unit, material.getPackRule().getUnit());

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);

        HView hView = holder.getView(R.id.scroll);
        hView.setOnScrollChanged(new HView.ScrollChanged() {
            @Override
            public void changed(int l, int t) {

                int pos = holder.getAdapterPosition();
                // A row whose position is unknown, as during a refresh, has no section to keep
                // the offset on.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                int headerLayoutCount = getHeaderLayoutCount();
                // Adapter positions include added header views, so with one header view, adapter
                // position 3 maps to data item 2.
                MySection section = getItem(pos - headerLayoutCount);

                // rows share the scroll offset stored on their group header
                if (!section.isHeader) {
                    section = (MySection<Material, List<Material>>) section.group;
                }


                section.x = l;
                section.y = t;
                for (HView v : hViewList) {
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
