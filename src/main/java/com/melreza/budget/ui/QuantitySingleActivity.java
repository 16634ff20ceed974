/*
 * Lists the products of a material quantity sheet under a header that sums the total cost and
 * shows the room layout and area. initView reads a product list, a room-count array, a type label
 * and an area string from the objects handed to the activity at positions 0 to 3. Only when the
 * list is present does it set up the RecyclerView, build the adapter, add the header and attach
 * left-swipe support. getHead must run after the adapter exists, because it totals the adapter's
 * data.
 */
package com.melreza.budget.ui;

import android.graphics.Canvas;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melreza.budget.R;
import com.melreza.budget.adapter.QuantitySingleAdatper;
import com.melreza.budget.pojo.Product;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.DividerItemDecoration;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuantitySingleActivity extends BaseActivity {
        @BindView(R.id.rv)
    RecyclerView recyclerview;
    private QuantitySingleAdatper adatper;
    private List<Product> data = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_quantitysingle;
    }

    @Override
    protected void initView() {
        setTitle("工料单");
        // The TypeToken carries the generic List<Product> type, so the object at position 0 comes
        // back with its element type.
        data = getObject(new TypeToken<List<Product>>(){}.getType(), 0);
        int[]intPurchase =   getObject( int[].class, 1);
        String  type =   getObject( String.class, 2);
        String area =   getObject( String.class, 3);
        // If the list is null nothing is set up, and the screen stays empty with no adapter.
        if (data != null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setHasFixedSize(true);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            adatper = new QuantitySingleAdatper(R.layout.item_quantity_single, data);
            // The header is added before setAdapter, so the first layout pass already includes it.
            getHead(area,type,intPurchase);
            recyclerview.setAdapter(adatper);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adatper);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(recyclerview);

            // Swiping is limited to the left direction.
            itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.LEFT);

            recyclerview.addItemDecoration( new DividerItemDecoration(this, 1));
        }
    }

    private void getHead(String area,String type,int[]intPurchase) {//添加初始化头布局
        // Inflated without a parent, because the adapter attaches the header view itself.
        View v = LayoutInflater.from(this).inflate(R.layout.item_quantity_single_header, null);
        TextView typename = (TextView) v.findViewById(R.id.region);
        TextView txtarea = (TextView) v.findViewById(R.id.area);
        TextView money = (TextView) v.findViewById(R.id.money);
        TextView txttype = (TextView) v.findViewById(R.id.type);
        List<String>listposition = new ArrayList<>();
        // An empty product list leaves count at 0.0, so the header shows a zero total.
        double count = 0.0;
        List<Product> list = adatper.getData();
            for (int i = 0; i < list.size() ; i++) {
                    // Despite its name, price holds the product's number; the unit price is read
                    // on the next statement.
                    double  price  =  adatper.getData().get(i).getNumber();
                 // Total is the sum of price times number per product, e.g. 12.5 × 4 + 3 × 10 =
                 // 80.
                 count = adatper.getData().get(i).getPrice()*price+count;
            }

        money.setText(NumberFormat.formatSpecialPrice(count, null, null));

        typename.setText(type);
        // An area of "90" is shown as 90m².
        txtarea.setText(area+"m²");
        // intPurchase needs at least five entries, read in order as rooms, halls, kitchens,
        // bathrooms and balconies; for example {3, 2, 1, 2, 1} gives 3室2厅1厨2卫1阳台.
        txttype.setText(
                intPurchase[0] + "室"
                        + intPurchase[1] + "厅"
                        + intPurchase[2] + "厨"
                        + intPurchase[3] + "卫"
                        + intPurchase[4] + "阳台");



        adatper.addHeaderView(v);
    }
    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("a","1");
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("a","2");
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e("a","3");
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };
}
