/*
 * Shows the current user's saved cost lists in a pull-to-refresh list, where a tap opens a list
 * and a long press deletes it. getData fetches the lists with a GraphQL budgets query keyed by the
 * logged-in user's id. It runs at first setup, on every resume and on each pull, and each result
 * replaces the adapter's data and switches between the list and the empty label. Deletion first
 * asks for confirmation, then sends a removeBudget mutation, and the row is removed locally only
 * after the server reports success.
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.adapter.CostListingAdater;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.GraphqlCB;
import com.melreza.budget.pojo.CostList;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.GraphQLUtil;
import com.melreza.budget.views.DividerItemDecoration;
import com.melreza.budget.widget.Toast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class CostListingActivity extends BaseActivity implements
                                                               SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.rv) RecyclerView recyclerview;
	@BindView(R.id.refresh) SwipeRefreshLayout refresh;
	@BindView(R.id.empty) TextView empty;

	private CostListingAdater adapter;


	@Override protected int getLayoutId() {
		return R.layout.activity_cost_listing;
	}

	@Override protected void initView() {
		setTitle("我的造价");
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		empty.setVisibility(View.GONE);
		recyclerview.setVisibility(View.VISIBLE);
		// The adapter starts with null data, and rows arrive only through setNewData in getData.
		adapter = new CostListingAdater(R.layout.item_cost_listing, null);
		recyclerview.setAdapter(adapter);
		recyclerview.addItemDecoration(
				new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		recyclerview.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void SimpleOnItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
				// The chosen CostList is stored in the BudgetMgr singleton before ListingActivity
				// starts, and the list's city is passed along with it.
				CostList costList = adapter.getItem(position);
				BudgetMgr.getInstance().setData(costList);
				startActivity(ListingActivity.class, costList.getCity(), true);
			}

			@Override
			public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				// The callback's adapter parameter hides the field, so the field is reached
				// through CostListingActivity.this to read the row's id and name.
				deleteBudget(CostListingActivity.this.adapter.getData().get(position).getId(),
						CostListingActivity.this.adapter.getData().get(position).getName(), position);
			}
		});
		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeColors(getResources().getColor(R.color.green));
		// The spinner is shown before the first fetch, and both getData callbacks turn it off
		// again.
		refresh.setRefreshing(true);
		getData();
	}

	/**
	 * The position is captured when the dialog opens and used only after the server confirms. For
	 * example, deleting the only row leaves size 0, so the empty label replaces the list.
	 */
	private void deleteBudget(String id, String name, int position) {
		new AlertDialog.Builder(this).setTitle("删除清单").setMessage("是否删除 " + name + " ")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final LoadingDialog loading = new LoadingDialog(CostListingActivity.this);
						loading.show();
						Api.service().deleteBudget(GraphQLUtil.Mutation.removeBudget(id))
								.enqueue(new GraphqlCB<Boolean>() {
									@Override
									public void success(Boolean jsonObject) {
										loading.dismiss();
										CostListingActivity.this.adapter.remove(position);
										CostListingActivity.this.adapter.notifyDataSetChanged();
										if (CostListingActivity.this.adapter.getData().size() == 0) {
											empty.setVisibility(View.VISIBLE);
											recyclerview.setVisibility(View.GONE);
										}
										Toast.show("删除成功");
									}

									@Override
									public void error(Msg msg) {
										loading.dismiss();
										Toast.show(msg);
									}
								});
					}

				}).setNegativeButton("取消", null).show();
	}

	private void getData() {
		Api.service()
				.getBudgets(GraphQLUtil.Query.budgets(MyApp.getApp().getUser_2().getUserId()))
				.enqueue(new GraphqlCB<List<CostList>>() {
					@Override
					public void success(List<CostList> costLists) {
						// A null or empty result shows the empty label, and that result is still
						// passed to setNewData, which clears any old rows.
						if (costLists == null || costLists.size() == 0) {
							empty.setVisibility(View.VISIBLE);
							recyclerview.setVisibility(View.GONE);
						} else {
							empty.setVisibility(View.GONE);
							recyclerview.setVisibility(View.VISIBLE);
						}
						adapter.setNewData(costLists);
						refresh.setRefreshing(false);
					}

					@Override
					public void error(Msg msg) {
						// On error only a toast appears and the spinner stops; rows already shown
						// stay in place.
						Toast.show(msg.getMsg());
						refresh.setRefreshing(false);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again on resume reloads the lists whenever the user comes back from another
		// screen.
		getData();
	}

	@Override
	public void onRefresh() {
		getData();
	}
}
