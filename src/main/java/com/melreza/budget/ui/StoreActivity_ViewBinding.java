/*
 * Butter Knife view binding for StoreActivity. The constructor finds each bound view, stores it on
 * the activity and wires clicks on the three sticky-row tabs to onHeadClick. Those three views are
 * also kept in their own fields, so that unbind can detach their listeners after clearing the
 * activity's view references; each listener captures the activity.
 */
package com.melreza.budget.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Raw references to the clickable tab views, held so unbind can remove their listeners.
   */
  private View viewMain;
  private View viewAuxi;
  private View viewAll;

  public StoreActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    target.mainLayoutHead = Utils.findRequiredViewAsType(source, R.id.main_layout_head, "field 'mainLayoutHead'", LinearLayout.class);
    target.f = Utils.findRequiredViewAsType(source, R.id.f, "field 'f'", FrameLayout.class);
    target.txtLine1 = Utils.findRequiredViewAsType(source, R.id.main_line1, "field 'txtLine1'", TextView.class);
    target.txtLine2 = Utils.findRequiredViewAsType(source, R.id.main_line2, "field 'txtLine2'", TextView.class);
    target.txtLine3 = Utils.findRequiredViewAsType(source, R.id.main_line3, "field 'txtLine3'", TextView.class);
    // findRequiredView followed by castView lets the same view serve both as the txtMain field and
    // as the click source; the description string names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.main_main, "field 'txtMain' and method 'onHeadClick'");
    target.txtMain = Utils.castView(view, R.id.main_main, "field 'txtMain'", TextView.class);
    viewMain = view;
    // Butter Knife's debouncing listener ignores further clicks until its reset has been posted
    // back to the main thread, so a rapid double tap calls onHeadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_auxi, "field 'txtAuxi' and method 'onHeadClick'");
    target.txtAuxi = Utils.castView(view, R.id.main_auxi, "field 'txtAuxi'", TextView.class);
    viewAuxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_all, "field 'txtAll' and method 'onHeadClick'");
    target.txtAll = Utils.castView(view, R.id.main_all, "field 'txtAll'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.recyclerview = null;
    target.mainLayoutHead = null;
    target.f = null;
    target.txtLine1 = null;
    target.txtLine2 = null;
    target.txtLine3 = null;
    target.txtMain = null;
    target.txtAuxi = null;
    target.txtAll = null;

    // Removing the listeners drops their reference to the activity captured as target, so the
    // views no longer keep it reachable.
    viewMain.setOnClickListener(null);
    viewMain = null;
    viewAuxi.setOnClickListener(null);
    viewAuxi = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
