package com.melreza.budget.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melreza.budget.R;
import com.melreza.budget.pojo.DoorWindow;
import com.melreza.budget.pojo.DoorWindowType;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

/**
 * 添加门窗: the "type" extra is 1001 for a door and 2001 for a window; the result's "data" is the
 * DoorWindow as JSON.
 */
public class AddDoorActivity extends BaseActivity {

    private DoorWindowType type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_door;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 1001) == 2001 ? DoorWindowType.window : DoorWindowType.door;
        setTitle(type == DoorWindowType.door ? "添加门" : "添加窗户");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = ((EditText) findViewById(R.id.name)).getText().toString();
        String width = ((EditText) findViewById(R.id.width)).getText().toString();
        String height = ((EditText) findViewById(R.id.height)).getText().toString();
        if (TextUtils.isEmpty(name) || !NumberFormat.isNumber(width) || !NumberFormat.isNumber(height)) {
            Toast.show("请填写名称、宽和高");
            return;
        }
        DoorWindow doorWindow = new DoorWindow();
        doorWindow.setName(name);
        doorWindow.setWidth(Double.parseDouble(width));
        doorWindow.setHeight(Double.parseDouble(height));
        doorWindow.setType(type);
        setResult(RESULT_OK, new Intent().putExtra("data", GsonUtils.defaultGson().toJson(doorWindow)));
        finish();
    }
}
