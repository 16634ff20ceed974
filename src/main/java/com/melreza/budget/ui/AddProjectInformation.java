/*
 * Screen for editing an existing construction item (type 2) or building a custom one (type 3),
 * covering its name, quantity, unit, loss percentage, labor cost and list of materials. initView
 * reads the room, project and item positions and the Construction from the launch data, fills the
 * inputs in edit mode, and shows the materials in a list whose header is hidden while the list is
 * empty. Adding or editing a material opens another activity, and onActivityResult changes the
 * shared data list that the adapter wraps. On submit, type 2 replaces the item inside BudgetMgr's
 * budgets in place, while type 3 hands the new item back as JSON in the result intent.
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.adapter.MaterialDetailedAdapter;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.Construction;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.DividerItemDecoration;
import com.melreza.budget.views.MyRecycleView;
import com.melreza.budget.widget.Toast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建项目的面板
 *
 */
public class AddProjectInformation extends BaseActivity {
    /**
     * 处理中的材料列表
     */
    List<Material> data;

    /**
     * Wraps the same data list object, so changes made to data appear once notifyDataSetChanged is
     * called.
     */
    private MaterialDetailedAdapter adapter;
    /**
     * 2 means edit and 3 means custom, defaulting to 2 when the extra is absent; any other value
     * fills nothing, sets no title and makes submit do nothing.
     */
    private int type;
    private View header;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.quantities)
    EditText quantities;
    @BindView(R.id.quantities_unit)
    EditText quantitiesUnit;
    @BindView(R.id.loss)
    EditText loss;
    @BindView(R.id.artificial)
    EditText artificial;
    /**
     * Shown only while the loss field holds text; clicking it moves the cursor to the end of that
     * text.
     */
    @BindView(R.id.loss_best)
    TextView lossBest;

    @BindView(R.id.rv)
    MyRecycleView recyclerView;

    /**
     * Clicking this opens the material screen with request code 1 to add a new material.
     */
    @BindView(R.id.material_detailed)
    LinearLayout materialDetailed;
    /**
     * 所对应的房间
     */

    private Integer roomPosition;
    /**
     * Together with roomPosition these index BudgetMgr's budgets: roomPosition picks the
     * BudgetRoom, constructPosition the Project in that room, and projectPosition the Construction
     * in that project; only delete and the type 2 submit use them.
     */
    private int constructPosition;
    /**
     * Its fields are read only in type 2 to fill the inputs.
     */
    private Construction construction;
    private int projectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_project_information;
    }

    @Override
    protected void initView() {

        /**
         * 初始化数据内容
         */
        data = new ArrayList<>();
        /**
         * 2 为修改项目, 3 为自定义项目
         */
        type = getIntent().getIntExtra("type", 2);
        /**
         * 房间的x坐标
         */
        roomPosition = getObject(Integer.class);
        /**
         * 工程项目的x坐标
         */
        constructPosition = getObject(int.class, 1);
        /**
         * 工程项目的y坐标
         */
        projectPosition = getObject(int.class, 2);
        /**
         * 所要处理的工程项目
         */
        construction = getObject(Construction.class, 3);

        /**
         * 根据损耗输入切换 lossBest 的显示
         */
        textChange watcher = new textChange();

        // Attached before the type 2 setText calls, so filling the loss field already updates
        // lossBest.
        loss.addTextChangedListener(watcher);
        switch (type) {
            case 2:
                name.setText(construction.getName());
                quantities.setText(NumberFormat.doubleToString(construction.getQuantities()));
                quantitiesUnit.setText(construction.getUnit());
                // Loss is stored as a fraction and shown as a percent, so 0.05 displays as 5;
                // submit divides by 100 again.
                loss.setText(NumberFormat.doubleToString(construction.getLoss() * 100));
                artificial.setText(NumberFormat.doubleToString(construction.getLaborCost()));
                /**
                 * 处理数据内容
                 */
                for (Material material : construction.getMaterials()) {
                    data.add(material);
                }
                setTitle("修改项目");
                break;
            case 3:
                setTitle("自定义项目");
                break;

        }


        /**
         * 设置布局位置
         */

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent, and its visibility follows whether data has any
        // items.
        header = LayoutInflater.from(this).inflate(R.layout.item_material_detailed_header, null);
        adapter = new MaterialDetailedAdapter(R.layout.item_material_detailed, data);
        adapter.addHeaderView(header);
        if (adapter.getData().size() > 0) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Only img_modify is handled: it opens the material editor with request code 2, passing
        // the clicked material and its position, and the result comes back in onActivityResult.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * 获取每一个对象
                 */
                Material material = AddProjectInformation.this.adapter.getItem(position);
                /**
                 *更改材料的详情情况
                 */
                switch (view.getId()) {
                    case R.id.img_modify:
                        /**
                         * 携带所修改的对象
                         */
                        startActivity(2, MaterialDetailedActivitiy.class, material, position);
                        break;
                }

            }
        });
        // Sets the first visibility of lossBest from whatever the loss field holds now.
        initBest();
    }


    /**
     * 点击
     *
     * @param v
     */
    @OnClick({R.id.submit, R.id.loss_best, R.id.delete})
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 点击删除
             */
            case R.id.delete:
                // Deleting works only in edit mode; in type 3 the click does nothing.
                if (type == 2) {
                    /**
                     * 弹出确认删除的对话框
                     */
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除该项目").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BudgetRoom room = BudgetMgr.getInstance().getBudgets().get(roomPosition);
                            Project project = room.getProjects().get(constructPosition);
                            /**
                             * 工程的坐标
                             */
                            List<Construction> list = project.getConstructions();
                            // Removes by index because projectPosition is an int; if this leaves
                            // the project with no items, the whole project is removed from the
                            // room so no empty project remains.
                            list.remove(projectPosition);

                            if (list.isEmpty()) {
                                /**
                                 * 将其中的整个删除
                                 */

                                room.getProjects().remove(constructPosition);
                            }
                            Toast.show("删除成功");
                            /**
                             * 直接在此处进行result
                             */
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).setNegativeButton("否", null).show();
                }
                break;
            case R.id.submit:
                // Returns true when every input is complete, despite the name.
                if (isEmpty()) {
                    switch (type) {
                        case 2:
                            Construction bean = new Construction();
                            bean.setName(name.getText().toString());
                            // Turns the entered percent back into a fraction, e.g. "5" becomes
                            // 0.05.
                            bean.setLoss(Double.parseDouble(loss.getText().toString()) / 100);
                            // The new item keeps the same data list that the adapter displays.
                            bean.setMaterials(data);
                            bean.setQuantities(Double.parseDouble(quantities.getText().toString()));
                            bean.setUnit(quantitiesUnit.getText().toString());
                            bean.setLaborCost(Double.parseDouble(artificial.getText().toString()));
                            /**
                             * 修改原先的数据
                             */
                            BudgetRoom budgetRoom = BudgetMgr.getInstance().getBudgets().get(roomPosition);
                            Project project = budgetRoom.getProjects().get(constructPosition);
                            /**
                             * 工程的坐标
                             */
                            List<Construction> constructions = project.getConstructions();
                            // set replaces at the same index, so the other items keep their order.
                            constructions.set(projectPosition, bean);
                            setResult(RESULT_OK);
                            finish();
                            break;
                        // Custom items leave BudgetMgr untouched; the caller receives the item as
                        // JSON under "customProject".
                        case 3:
                            Construction construction = new Construction();
                            /**
                             * 名称
                             */
                            construction.setName(name.getText().toString());
                            /**
                             * 工程量
                             */
                            construction.setQuantities(Double.parseDouble(quantities.getText().toString()));
                            construction.setUnit(quantitiesUnit.getText().toString());
                            construction.setLoss(Double.parseDouble(loss.getText().toString()) / 100);
                            construction.setLaborCost(Double.parseDouble(artificial.getText().toString()));
                            construction.setMaterials(data);


                            /**
                             * 添加
                             */
                            Intent intent = new Intent();
                            intent.putExtra("customProject", GsonUtils.defaultGson().toJson(construction));
                            setResult(RESULT_OK, intent);
                            finish();
                            Toast.show("添加成功");
                            break;
                    }
                }
                break;
            /**
             * 损耗类
             */
            case R.id.loss_best:
                // Only moves the cursor to the end of the loss text.
                loss.setSelection(loss.getText().length());
                break;
        }
    }


    /**
     * Rechecks lossBest visibility on every text change in the loss field.
     */
    class textChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initBest();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * 跳转到材料的处理模块
     *
     * @param view
     */
    @OnClick(R.id.material_detailed)
    public void materialDetailed(View view) {
        // Request code 1; the new material arrives in onActivityResult and is appended.
        startActivity(1, MaterialDetailedActivitiy.class);
    }

    /**
     * 检查输入是否完整, 完整时返回 true
     */
    private boolean isEmpty() {
        // Checks the fields in order and shows a toast for the first failing one only; the name is
        // checked without trimming, while the unit is trimmed, so a unit of only spaces is
        // rejected.
        boolean flag = false;
        if (TextUtils.isEmpty(name.getText().toString().toString())) {
            Toast.show("请输入项目名称");
        } else if (!NumberFormat.isNumber(quantities.getText())) {
            Toast.show("请输入工程量");
        } else if (TextUtils.isEmpty(quantitiesUnit.getText().toString().trim())) {
            Toast.show("请输入工程量单位");
        } else if (!NumberFormat.isNumber(loss.getText())) {
            Toast.show("请输入损耗");
        } else if (!NumberFormat.isNumber(artificial.getText())) {
            Toast.show("请输入人工");

        } else {
            flag = true;
        }


        return flag;
    }

    private void initBest() {
        // Only the length counts, so a loss of "0" still shows lossBest.
        boolean flag = loss.getText().length() > 0;
        if (flag) {
            lossBest.setVisibility(View.VISIBLE);
        } else {
            lossBest.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a new material as JSON under "data", which is parsed and appended.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String json = data.getExtras().getString("data");
            Material material = GsonUtils.defaultGson().fromJson(json, new TypeToken<Material>() {
            }.getType());
            /**
             * 添加数据到界面里面去
             */
            this.data.add(material);
            // An append cannot empty the list, so the header is only ever shown here, never
            // hidden.
            if (adapter.getData().size() > 0) {
                header.setVisibility(View.VISIBLE);
            }
            /**
             * 刷新列表
             */
            adapter.notifyDataSetChanged();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {

            // For request 2, "type" 1 means delete the item at "pos"; any other value replaces
            // that item with the returned material.
            int type = data.getExtras().getInt("type");
            String json = data.getExtras().getString("data");
            Material material = GsonUtils.defaultGson().fromJson(json, new TypeToken<Material>() {
            }.getType());
            int pos = data.getExtras().getInt("pos");
            /**
             * 根据得到的情况来处理删除
             */
            if (type == 1) {
                // Removes through the adapter, which holds the same list as data, so data shrinks
                // as well; the parsed material goes unused on this path.
                adapter.remove(pos);
                Toast.show("删除成功");
            } else {
                this.data.set(pos, material);
            }
            /**
             * 根据列表是否为空切换表头显示并刷新列表
             */
            if (adapter.getData().size() == 0) {
                header.setVisibility(View.GONE);
            } else {
                header.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
