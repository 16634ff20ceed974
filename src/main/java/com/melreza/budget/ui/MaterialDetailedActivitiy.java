/*
 * Edits or creates one material and returns it to the calling screen as JSON in the result Intent.
 * initView fills the form and spinner from a passed Material, or leaves them blank when none is
 * passed. The submit button validates through isEmpty and builds a fresh Material. The delete
 * button either asks to delete the passed material or just closes. The result extras are "type" (2
 * after submit, 1 after delete), "data" and, when a material was passed, "pos".
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.pojo.Material;
import com.melreza.budget.pojo.MaterialCategory;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

/**
 * 修改材料
 */
public class MaterialDetailedActivitiy extends BaseActivity {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.brand)
    EditText brand;
    @BindView(R.id.specifications)
    EditText specifications;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.unit)
    EditText unit;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.material_classification)
    Spinner materialClassification;
    /**
     * material is null when creating a new entry; this null check decides the delete button's
     * text, whether pos is sent and what delete does.
     */
    private Material material;
    /**
     * pos is read in initView and only echoed back in the result extras.
     */
    private int pos;
    /**
     * The order of these labels fixes the spinner indexes that initView and onClick map to
     * MaterialCategory, so reordering them requires changing both mappings.
     */
    private String[] materialClassifications = {"水工","电工","泥工","木工","油工","五金","主材","其它"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_detailed;
    }

    @Override
    protected void initView() {
      setTitle("修改材料");
       material=getObject(Material.class);
        // The spinner must have its adapter before setSelection is called, and index 0 stays
        // selected for a new material.
        initSpinner(materialClassification,materialClassifications);
        materialClassification.setSelection(0);
        if (material!=null) {
            delete.setText("删除");
            pos=getObject(int.class,1);
            name.setText(material.getName());
            brand.setText(material.getBrand());
            specifications.setText(material.getModel());
            number.setText(NumberFormat.doubleToString(material.getNumber()));
            unit.setText(material.getUnit());
            price.setText(NumberFormat.doubleToString(material.getPrice()));
            // Category maps to spinner index in label order, for example paint selects 4; any
            // category not listed here, including other, falls to 7.
            if(material.getCategory()==MaterialCategory.water){
                materialClassification.setSelection(0);
            }else if(material.getCategory()==MaterialCategory.electric){
                materialClassification.setSelection(1);
            }else if(material.getCategory()==MaterialCategory.mud){
                materialClassification.setSelection(2);
            }else if(material.getCategory()==MaterialCategory.wood){
                materialClassification.setSelection(3);
            }else if(material.getCategory()==MaterialCategory.paint){
                materialClassification.setSelection(4);
            }else if(material.getCategory()==MaterialCategory.hardware){
                materialClassification.setSelection(5);
            }else if(material.getCategory()==MaterialCategory.main){
                materialClassification.setSelection(6);
            }else{
                materialClassification.setSelection(7);
            }
        }else{
            // With no material passed, the delete button acts as cancel and onClick only closes
            // the screen.
            delete.setText("取消");
        }
    }

    @OnClick({R.id.delete, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // isEmpty returns true only when every field passed validation, so the
                // Double.parseDouble calls below rely on its NumberFormat.isNumber checks.
                if(isEmpty()) {
                    // Each submit builds a new Material, so any field of the passed material that
                    // is not set here is not carried into the result.
                    Material mt = new Material();
                    Material.PackRule packRule=new Material.PackRule();
                    packRule.setPrecision(com.melreza.budget.pojo.Precision.none);
                    packRule.setRate(1.00);
                    packRule.setUnit(unit.getText().toString());
                    mt.setPackRule(packRule);
                    mt.setName(name.getText().toString());
                    mt.setBrand(brand.getText().toString());
                    mt.setModel(specifications.getText().toString());
                    mt.setPrice(Double.parseDouble(price.getText().toString()));
                    mt.setNumber(Double.parseDouble(number.getText().toString()));
                    mt.setUnit(unit.getText().toString());
                    // Only index 6 (主材) gives MaterialType.main; every other selection is
                    // auxiliary.
                    if(materialClassification.getSelectedItemPosition()==6){
                        mt.setType(com.melreza.budget.pojo.MaterialType.main);
                    }else{
                        mt.setType(com.melreza.budget.pojo.MaterialType.auxiliary);
                    }

                    // Index to category is the reverse of initView's mapping; for example, index 2
                    // gives mud and index 7 gives other.
                    if(materialClassification.getSelectedItemPosition()==0){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.water);
                    }else if(materialClassification.getSelectedItemPosition()==1){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.electric);
                    }else if(materialClassification.getSelectedItemPosition()==2){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.mud);
                    }else if(materialClassification.getSelectedItemPosition()==3){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.wood);
                    }else if(materialClassification.getSelectedItemPosition()==4){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.paint);
                    }else if(materialClassification.getSelectedItemPosition()==5){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.hardware);
                    }else if(materialClassification.getSelectedItemPosition()==6){
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.main);
                    }else{
                        mt.setCategory(com.melreza.budget.pojo.MaterialCategory.other);
                    }
                    Intent to = new Intent();
                    // type 2 marks a submit. Both branches send the new material as JSON and
                    // differ only in adding pos when an existing material was opened.
                    to.putExtra("type", 2);
                    if (material!=null) {
                        to.putExtra("data", GsonUtils.defaultGson().toJson(mt));
                        to.putExtra("pos", pos);
                    }else {
                        to.putExtra("data", GsonUtils.defaultGson().toJson(mt));
                    }
                    setResult(RESULT_OK, to);
                    finish();
                }
                break;
            case R.id.delete:
                if(material!=null) {
                    // Deletion asks for confirmation first; choosing 否 closes only the dialog.
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除该材料").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent to = new Intent();
                            // The delete result carries type 1 and the material as originally
                            // passed, not the edited form values.
                            to.putExtra("type", 1);
                            to.putExtra("data", GsonUtils.defaultGson().toJson(material));
                            to.putExtra("pos", pos);
                            setResult(RESULT_OK, to);
                            finish();
                        }
                    }).setNegativeButton("否", null).show();
                }else{
                    finish();
                }
                break;
        }
    }

    private void initSpinner(Spinner spinner, String[] data) {
        // Both overrides pass null as convertView, so every spinner row and drop-down row is
        // inflated afresh instead of reusing a recycled view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_ark) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, null, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, null, parent);
            }
        };
        adapter.addAll(data);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
        // setPopupBackgroundResource and setDropDownVerticalOffset exist only from API 16, hence
        // the version check; older devices keep the default popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            spinner.setPopupBackgroundResource(R.drawable.spinner_popuwindow);
            spinner.setDropDownVerticalOffset(0);
        }
    }

    /**
     * Returns true when every required field is filled in; otherwise shows a hint and returns false.
     */
    public boolean isEmpty() {
        // Fields are checked in form order and only the first failure is shown; text fields are
        // trimmed, so whitespace alone counts as empty.
        boolean valid = false;
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            Toast.show("请输入材料名称");
        } else if (TextUtils.isEmpty(brand.getText().toString().trim())) {
            Toast.show("请输入品牌");
        } else if (TextUtils.isEmpty(specifications.getText().toString().trim())) {
            Toast.show("请输入规格");
        } else if (TextUtils.isEmpty(unit.getText().toString().trim())) {
            Toast.show("请输入单位");
        } else if (!NumberFormat.isNumber(price.getText())) {
            Toast.show("请输入单价");
        } else if (!NumberFormat.isNumber(number.getText())) {
            Toast.show("请输入数量");
        } else {
            valid = true;
        }
        return valid;
    }
}
