/*
 * Shows a centred, full-width dialog in one of two modes: mode 0 asks for an area in a text field,
 * and any other mode asks for a cabinet type and height from two spinners. The constructor
 * inflates the layout and binds the OK and cancel clicks. setWindowAttribute then looks up the
 * views, fills the spinner lists for the cabinet mode and attaches their adapters. On OK the input
 * is checked; if a check fails, a message is shown and the dialog stays open. Otherwise the
 * matching AreaListener method receives the value and the dialog closes.
 */
package com.melreza.budget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BudgetDialog extends Dialog {
  private Window window;
  private AreaListener listener;

  private EditText edArea;
  private TextView txtArea;

  private Spinner arktype;

  private Spinner arkhighly;

  private LinearLayout layoutArea;

  private LinearLayout layoutArk;

  /**
   * These lists are filled only in the non-zero mode; in mode 0 both spinners get empty lists.
   */
  private List<String> listarktype = new ArrayList<>();
  private List<String> listarkhighly = new ArrayList<>();

  private Context context;

  private int mode;

  /**
   * mode and listener must be assigned before setWindowAttribute, which branches on mode. In mode
   * 0 the dialog shows itself during construction, while other modes wait for the caller to call
   * show().
   */
  public BudgetDialog(Context context, int mode, AreaListener listener) {
    super(context, R.style.dialog_default);
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    this.mode = mode;
    this.listener = listener;
    this.context = context;
    setWindowAttribute();

  }

  public void setAreaTitle(String txtArea_) {
    txtArea.setText(txtArea_);
  }

  public void setAreaHint(String edArea_) {
    edArea.setHint(edArea_);
  }

  protected void setWindowAttribute() {
    window = getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();

    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

    window.getDecorView().setPadding(0, 0, 0, 0);
    wl.gravity = Gravity.CENTER;
    window.setAttributes(wl);
    layoutArea = (LinearLayout) window.findViewById(R.id.layout_area);
    layoutArk = (LinearLayout) window.findViewById(R.id.layout_ark);
    edArea = (EditText) window.findViewById(R.id.ed_area);

    arktype = (Spinner) window.findViewById(R.id.arktype);
    arkhighly = (Spinner) window.findViewById(R.id.arkhighly);

    txtArea = (TextView) window.findViewById(R.id.txt_area);

    if (mode == 0) {
      layoutArea.setVisibility(View.VISIBLE);
      layoutArk.setVisibility(View.GONE);
      show();
    } else {
      setDate();
      layoutArea.setVisibility(View.GONE);
      layoutArk.setVisibility(View.VISIBLE);
    }
    initSpinner(arktype, listarktype);

    initSpinner(arkhighly, listarkhighly);

  }

  /**
   * Index 0 of each list is a prompt rather than a choice, and onClickOK relies on this to reject
   * a selection that was not made.
   */
  private void setDate() {
    String[] type = {"请选择立柜类型", "单柜 宽1.2m", "双柜 宽1.2m", "单柜 宽2.4m"};
    String[] highly = {"请选择立柜高度", "2.5m", "1.2m"};
    for (int i = 0; i < type.length; i++) {
      listarktype.add(type[i]);
    }
    for (int i = 0; i < highly.length; i++) {
      listarkhighly.add(highly[i]);
    }
  }

  /**
   * 解析、监听数据设置
   */
  private void onClickOK() {
    if (mode == 0) {
      // An empty field shows its own hint text as the message.
      if (TextUtils.isEmpty(edArea.getText())) {
        Toast.show(edArea.getHint().toString());
        return;
      }
      double area;
      try {
        area = Double.parseDouble(edArea.getText().toString());
      } catch (NumberFormatException e) {
        Toast.show("无效的面积");
        return;
      }
      // Values that parse but are not positive, such as 0 or -3, are rejected; the listener
      // receives the original text, not the parsed number.
      if (area <= 0) {
        Toast.show("请输入面积大于0");
        return;
      }
      listener.refreshArea(edArea.getText().toString());
    } else {
      if (arktype.getSelectedItemPosition() == 0) {
        Toast.show("请选择立柜的类型");
        return;
      } else if (arkhighly.getSelectedItemPosition() == 0) {
        Toast.show("请选择立柜的高度");
        return;
      }
      String _number = listarkhighly.get(arkhighly.getSelectedItemPosition());
      // Splitting on the letter m drops the unit, so the entry 2.5m yields 2.5; the type is passed
      // as its list position, from 1 to 3.
      String[] data = new String(_number).split("m");
      listener.refreshArk(arktype.getSelectedItemPosition(), data[0]);
    }
    dismiss();
  }
  //初始化Spinner
  private void initSpinner(Spinner spinner, List<String> list) {
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
        R.layout.item_spinner_ark, list) {
      /*每一项的视图*/
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView makes each item inflate a fresh view rather than
        // reuse a recycled one.
        convertView = super.getView(position, null, parent);
        return convertView;
      }

      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = super.getDropDownView(position, null, parent);
        return convertView;
      }

    };
    adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinner.setAdapter(adapter);
    spinner.setSelection(0);//默认选中第一个
    // The popup background and offset setters need API 16 or later, so older devices keep the
    // default popup.
    if (Build.VERSION.SDK_INT >= 16) {
      spinner.setPopupBackgroundResource(R.drawable.spinner_popuwindow);//设置选提示项背景,仅在api>=16起才可使用
      spinner.setDropDownVerticalOffset(0);//显示背板对齐
    }
  }

  @OnClick(R.id.determine)
  public void determineOnClick(View view) {
    onClickOK();
  }

  @OnClick(R.id.cancel)
  public void cancelOnClick(View view) {
    dismiss();
  }


  @Override
  public void show() {
    super.show();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  protected int getLayoutId() {
    return R.layout.dialog_budget;
  }

  public interface AreaListener {
    void refreshArea(String area);

    void refreshArk(int type, String size);
  }
}
