package com.melreza.budget.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.melreza.budget.R;
import com.melreza.budget.dialog.BudgetDialog;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.Product;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分项预算: the user picks categories (BudgetDialog asks what a category needs), and submit asks
 * the server for their products and shows them in QuantitySingleActivity. Extras: 0 the five room
 * counts, 1 the total area.
 */
public class BudgetPurchaseActivity extends BaseActivity {

    TextView waterpipe, wirepipe, switchseat, mudwater, woodworking, partition, condoleTop, keel, oilPaint;
    Button commit;

    /** The server's category names, in the order of the views listed in initView. */
    private static final String[] CATEGORIES = {"waterpipe", "wirepipe", "switchseat", "mudwater",
            "woodworking", "partition", "condoleTop", "keel", "oilPaint"};
    private List<TextView> views;
    private final Map<TextView, Item> chosen = new LinkedHashMap<>();
    private int[] rooms;
    private String area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_purchase;
    }

    @Override
    protected void initView() {
        setTitle("分项预算");
        rooms = getObject(int[].class, 0);
        area = getObject(String.class, 1);
        views = Arrays.asList(waterpipe, wirepipe, switchseat, mudwater, woodworking, partition, condoleTop, keel, oilPaint);
    }

    /**
     * A chosen category is unchosen. Pipes, wires and sockets are counted from the rooms and the
     * total area; woodworking asks for a cabinet, the others for an area of their own.
     */
    public void Onclick(final TextView view) {
        if (chosen.remove(view) != null) {
            view.setTextColor(getResources().getColor(R.color.text_dark));
            view.setBackgroundResource(R.drawable.bg_white_shape);
            return;
        }
        final int index = views.indexOf(view);
        final Item item = new Item();
        item.category = CATEGORIES[index];
        BudgetDialog.AreaListener listener = new BudgetDialog.AreaListener() {
            @Override
            public void refreshArea(String area) {
                item.area = Double.parseDouble(area);
                choose(view, item);
            }

            @Override
            public void refreshArk(int type, String size) {
                item.arkType = type;
                item.arkHeight = size;
                choose(view, item);
            }
        };
        if (index < 3) {
            choose(view, item);
        } else if (view == woodworking) {
            new BudgetDialog(this, 1, listener).show();
        } else {
            // Mode 0 shows itself.
            BudgetDialog dialog = new BudgetDialog(this, 0, listener);
            dialog.setAreaTitle(view.getText() + "面积");
            dialog.setAreaHint("请输入" + view.getText() + "面积");
        }
    }

    private void choose(TextView view, Item item) {
        chosen.put(view, item);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_green_shape);
    }

    public void submitOnClick() {
        if (chosen.isEmpty()) {
            Toast.show("请选择需要预算的项目");
            return;
        }
        Selection selection = new Selection();
        selection.rooms = rooms;
        selection.area = Double.parseDouble(area);
        selection.items = new ArrayList<>(chosen.values());
        StringBuilder type = new StringBuilder();
        for (TextView view : chosen.keySet()) {
            type.append(type.length() == 0 ? "" : "、").append(view.getText());
        }
        final String typeName = type.toString();
        final Dialog dialog = new LoadingDialog(this);
        dialog.show();
        Api.service().products(GsonUtils.defaultGson().toJson(selection)).enqueue(new CB<List<Product>>() {
            @Override
            public void success(List<Product> products) {
                dialog.dismiss();
                startActivity(QuantitySingleActivity.class, products, rooms, typeName, area);
            }

            @Override
            public void error(Msg msg) {
                dialog.dismiss();
                Toast.show(msg);
            }
        });
    }

    /** The products call's selection and one chosen category of it. */
    private static class Selection {
        int[] rooms;
        double area;
        List<Item> items;
    }

    private static class Item {
        String category;
        double area;
        int arkType;
        String arkHeight = "";
    }
}
