/*
 * Shows a budget's material list in a RecyclerView with a summary header. The user switches
 * between all, auxiliary and main material data from two tab rows kept in sync: one inside the
 * scrolling header, and a sticky copy (mainLayoutHead) shown once the header scrolls out of view.
 * initView reads the region, type, area and save flag, builds the adapter and header, measures the
 * header after layout and installs the scroll listener that drives the sticky row. Sharing is
 * gated on the save flag, and refreshArea answers the VIP dialog by opening login or the VIP
 * purchase screen.
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.adapter.StoreAdapter;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.dialog.VIPDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.utils.ShareUtils;
import com.melreza.budget.views.DividerItemDecoration;
import com.melreza.budget.widget.Toast;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 材料清单
 */

public class StoreActivity extends BaseActivity implements VIPDialog.VIPListener {

    @BindView(R.id.rv)
    RecyclerView recyclerview;
    @BindView(R.id.main_layout_head)
    LinearLayout mainLayoutHead;
    @BindView(R.id.f)
    FrameLayout f;
    @BindView(R.id.main_line1)
    TextView txtLine1;
    @BindView(R.id.main_line2)
    TextView txtLine2;
    @BindView(R.id.main_line3)
    TextView txtLine3;
    @BindView(R.id.main_main)
    TextView txtMain;
    @BindView(R.id.main_auxi)
    TextView txtAuxi;
    @BindView(R.id.main_all)
    TextView txtAll;
    private TextView line1, line2, line3;
    /**
     * Holder for the inflated summary header; set in getHead and read after layout to measure it.
     */
    private BaseViewHolder holder;
    private StoreAdapter adapter;
    private String reregion;
    /**
     * Set from the fourth value passed in; sharing is refused while it is false.
     */
    private boolean isSave = false;
    /**
     * Adapter position of the first visible item, header included, updated on every scroll.
     */
    private int mCurrentPosition = 0;
    /**
     * Height of the header's R.id.layout view. It stays 0 until the posted measurement runs, and
     * until then the scroll listener makes no visibility change at position 0.
     */
    private int headViewHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        setTitle("材料清单");
        // The four values are read in a fixed order: region, type, area in square metres, then the
        // save flag.
        reregion = getObject(String.class);
        String retype = getObject(String.class, 1);
        double rearea = getObject(double.class, 2);
        isSave = getObject(boolean.class, 3);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(StoreActivity.this);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(StoreActivity.this, LinearLayoutManager.VERTICAL));
        Snackbar.make(f, "本页面支持旋转横屏查看", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        // The adapter starts with BudgetMgr's main list, but isLineOneVisible at the end of
        // initView replaces it with the all-data set.
        adapter = new StoreAdapter(R.layout.item_stroe, R.layout.item_store_header, BudgetMgr.getInstance().getMainList());
        recyclerview.setAdapter(adapter);
        // Must run after the adapter exists, since it adds the header to it. It must also run
        // before the post below and before isLineOneVisible, which use the holder and the line1 to
        // line3 views it sets.
        getHead(retype, rearea, reregion);
        // Posting defers the read until the header has been laid out; read directly here, the
        // height would still be 0.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                headViewHeight = holder.getView(R.id.layout).getHeight();
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (mCurrentPosition != currentPosition) {
                    mCurrentPosition = currentPosition;
                }
                // While the header is the first visible item, the sticky row shows only once the
                // header has scrolled up by at least its measured height. With headViewHeight 300,
                // a top of -320 shows it and a top of -100 hides it; past position 0 it is always
                // shown.
                if (mCurrentPosition == 0) {
                    View itemView = mLayoutManager.findViewByPosition(mCurrentPosition);
                    if (headViewHeight > 0) {
                        if (-itemView.getTop() >= headViewHeight) {
                            mainLayoutHead.setVisibility(View.VISIBLE);
                        } else {
                            mainLayoutHead.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mainLayoutHead.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Selects the all tab and all data on both tab rows as the starting state.
        isLineOneVisible();
        if (!MyApp.getApp().getUser_2().isVip()) {
            new VIPDialog(this, this).show();
        }
    }

    //头部点击事件
    @OnClick({R.id.main_main, R.id.main_auxi, R.id.main_all})
    public void onHeadClick(View v) {
        // Sticky-row tabs use the same handlers as the header tabs: main_main shows main data,
        // main_auxi auxiliary data and main_all all data.
        switch (v.getId()) {
            case R.id.main_main:
                isLineThreeVisible();
                break;
            case R.id.main_auxi:
                isLineTwoVisible();
                break;
            case R.id.main_all:
                isLineOneVisible();
                break;
        }
    }

    private void getHead(String retype, double rearea, String reregion) {
        View view = LayoutInflater.from(StoreActivity.this).inflate(R.layout.item_store_top, null);
        holder = new BaseViewHolder(view);
        holder.setText(R.id.region, reregion);
        holder.setText(R.id.type, retype);
        holder.setText(R.id.area, NumberFormat.doubleToString(rearea) + "m" + "\u00B2");
        // Totals come from BudgetMgr's money fields as they stand when the header is built.
        holder.setText(R.id.money, NumberFormat.formatSpecialPrice(BudgetMgr.getInstance().money, null, null));
        holder.setText(R.id.main_money, "主材总额" + ":" + NumberFormat.formatSpecialPrice(BudgetMgr.getInstance().mainProfitMoney, null));
        holder.setText(R.id.material_money, "辅材总额" + ":" + NumberFormat.formatSpecialPrice(BudgetMgr.getInstance().auxiProfitMoney, null));
        // Price per square metre is total money divided by area, e.g. 120000 over 80 m² gives 1500
        // before formatting.
        holder.setText(R.id.area_price, NumberFormat.formatSpecialPrice(BudgetMgr.getInstance().money / rearea, null));

        // Underline views of the header's tab row; each isLine method toggles these together with
        // the sticky row's txtLine views.
        line1 = (TextView) holder.getView(R.id.line1);
        line2 = (TextView) holder.getView(R.id.line2);
        line3 = (TextView) holder.getView(R.id.line3);

        holder.setOnClickListener(R.id.all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLineOneVisible();
            }
        });
        holder.setOnClickListener(R.id.auxi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLineTwoVisible();
            }
        });
        holder.setOnClickListener(R.id.main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLineThreeVisible();
            }
        });
        adapter.addHeaderView(view);
    }

    //All
    private void isLineOneVisible() {
        adapter.setNewData(BudgetMgr.getInstance().getAllData());
        txtLine1.setVisibility(View.VISIBLE);
        txtLine2.setVisibility(View.GONE);
        txtLine3.setVisibility(View.GONE);

        line1.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

    }

    //Auxi
    private void isLineTwoVisible() {
        adapter.setNewData(BudgetMgr.getInstance().getAuxiData());
        txtLine2.setVisibility(View.VISIBLE);
        txtLine1.setVisibility(View.GONE);
        txtLine3.setVisibility(View.GONE);

        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
    }

    //Main
    private void isLineThreeVisible() {
        adapter.setNewData(BudgetMgr.getInstance().getMainData());
        txtLine3.setVisibility(View.VISIBLE);
        txtLine2.setVisibility(View.GONE);
        txtLine1.setVisibility(View.GONE);

        line3.setVisibility(View.VISIBLE);
        line2.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sharing proceeds only once the list has been saved; otherwise a reminder dialog is shown
     * whose button just dismisses it. The event is always passed on to the parent handler, whose
     * result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            if (!isSave) {
                new AlertDialog.Builder(StoreActivity.this)
                        .setTitle("温馨提醒")
                        .setMessage("请先保存您的工程清单")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            } else {
                new ShareUtils(getApplicationContext()).shareInventory(1);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshArea(int type) {
        switch (type) {
            case 0: {
                if (!MyApp.getApp().isLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    final LoadingDialog dialog = new LoadingDialog(this);
                    dialog.show();
                    Api.service().vipInfo().enqueue(new CB<List<VIP>>() {
                        @Override
                        public void success(List<VIP> data) {
                            dialog.dismiss();
                            startActivity(OpenVIPActivity.class, data);
                        }

                        @Override
                        public void error(Msg msg) {
                            dialog.dismiss();
                            Toast.show(msg.getMsg());
                        }
                    });
                }
            }
            break;
        }
    }
}
