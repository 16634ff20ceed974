/*
 * Binds door and window entries to rows that show their name, width and height in metres, and lets
 * each row delete its own entry. A delete removes the entry from the list given to the
 * constructor, refreshes the whole adapter, and then calls the DoorListener so the owning screen
 * can react, for example by recomputing totals.
 */
package com.melreza.budget.adapter;

import android.view.View;

import com.melreza.budget.R;
import com.melreza.budget.adapter.base.ZQuickAdapter;
import com.melreza.budget.pojo.DoorWindow;
import com.melreza.budget.utils.NumberFormat;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddDoorAdapter extends ZQuickAdapter<DoorWindow> {
    private List<DoorWindow> data;
    private DoorListener listener;
    public AddDoorAdapter(int layoutResId, List<DoorWindow> data,DoorListener listener) {
        super(layoutResId, data);
        this.data=data;
        this.listener=listener;
    }

    @Override
    public void addHeaderView(View header) {
        super.addHeaderView(header);
    }

    @Override
    public void remove(int position) {
        super.remove(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DoorWindow door) {
        helper.setText(R.id.type, door.getName());
        helper.setText(R.id.width, NumberFormat.doubleToString(door.getWidth())+"m");
        helper.setText(R.id.height, NumberFormat.doubleToString(door.getHeight())+"m");
        helper.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition counts the header row, so subtracting 1 maps the row to its data
                // index on the assumption that there is exactly one header: a tap on row 3 removes
                // index 2.
                data.remove(helper.getPosition()-1);
                AddDoorAdapter.this.notifyDataSetChanged();
                listener.onDoorListener();
            }
        });
    }
    public interface  DoorListener{
        void onDoorListener();
    }
}
