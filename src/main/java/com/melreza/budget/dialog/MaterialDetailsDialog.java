/*
 * Shows a centred, full-width dialog that lists the given materials in a vertical RecyclerView
 * through a DialogAdapter, and closes it from the close button. The constructor stores the list
 * before calling setWindowAttribute, which builds the adapter from that list, so the list must be
 * set first or the adapter would receive null.
 */
package com.melreza.budget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.adapter.DialogAdapter;
import com.melreza.budget.pojo.Material;

import java.util.List;

/**
 * 主材详细信息
 */
public class MaterialDetailsDialog extends Dialog {


  private Window window;
  private Context context;
  private DialogAdapter  adapter;
  private List<Material> data;
  private RecyclerView   recyclerview;

  public MaterialDetailsDialog(Context context, List<Material> data) {
    super(context, R.style.dialog_default);
    setContentView(getLayoutId());
    this.context = context;
    ButterKnife.bind(this);
    this.data = data;
    setWindowAttribute();
  }

  protected int getLayoutId() {
    return R.layout.dialog_materialdetails;
  }

  /**
   * This is called from the constructor after setContentView, because findViewById on the window
   * only finds views once the layout is set.
   */
  protected void setWindowAttribute() {
    window = getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

    window.getDecorView().setPadding(0, 0, 0, 0);
    wl.gravity = Gravity.CENTER;
    window.setAttributes(wl);

    recyclerview = (RecyclerView) window.findViewById(R.id.rv);
    // The vertical LinearLayoutManager must be in place before any items can be laid out; each
    // material uses the item_dialog row layout.
    recyclerview.setLayoutManager(new LinearLayoutManager(context));
    adapter = new DialogAdapter(R.layout.item_dialog, data);
    recyclerview.setAdapter(adapter);
  }


  @OnClick(R.id.close)
  public void close() {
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
}
