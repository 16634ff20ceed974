/*
 * Lets the user pick a city from a fixed list and returns it to the caller. initView builds the
 * list with requestAllCity first, because the adapter is created from cityData. It then adds a
 * header that shows either the name passed in as the cityname extra or a locating message. Tapping
 * a row puts that city's name into the header and finishes with RESULT_OK and the name under the
 * cityname extra.
 */
package com.melreza.budget.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.budget.R;
import com.melreza.budget.adapter.CityAdapter;
import com.melreza.budget.pojo.City;
import com.melreza.budget.views.DividerItemDecoration;
import com.melreza.budget.widget.Toast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerview;
    private TextView locationCity;
    private TextView locationCityErrorText;
    private List<City> cityData;
    private String cityname;
    private CityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        setTitle("选择所在地区");
        cityname = getIntent().getStringExtra("cityname");
        // Must run before the adapter is created below; otherwise cityData would still be null
        // when passed to CityAdapter.
        requestAllCity();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        View view = View.inflate(this, R.layout.layout_switch_city_head, null);
        locationCity = (TextView) ButterKnife.findById(view, R.id.location_city);
        locationCityErrorText = (TextView) ButterKnife.findById(view, R.id.location_city_error_text);
        // With no name passed in, the header shows a locating placeholder. Otherwise the
        // placeholder is hidden and the passed name goes into the other text view.
        if (TextUtils.isEmpty(cityname)) {
            locationCity.setVisibility(View.VISIBLE);
            locationCity.setText("定位中...");
        } else {
            locationCity.setVisibility(View.GONE);
            locationCityErrorText.setText(cityname);
        }
        adapter = new CityAdapter(R.layout.list_item_select_city,cityData);
        adapter.addHeaderView(view);
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<City> city = adapter.getData();
                locationCityErrorText.setText(city.get(position).getName());
                locationCity.setVisibility(View.GONE);
                if (TextUtils.isEmpty(locationCityErrorText.getText())) {
                    Toast.show("请选择所在地区");
                } else {

                    Intent to = new Intent();
                    // The caller receives the chosen name under the same cityname key that was
                    // used to pass the current name in.
                    to.putExtra("cityname", locationCityErrorText.getText().toString());
                    setResult(RESULT_OK, to);
                    finish();
                }
            }
        });
    }


    public void requestAllCity() {
        // The array order is the display order, and each entry becomes a City with only its name
        // set.
        String[] s = {"上海", "南京", "长沙", "哈尔滨", "武汉", "昆明", "廊坊", "青岛", "北京", "其它"};
        cityData = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            City city = new City();
            city.setName(s[i]);
            cityData.add(city);
        }

    }
}
