/*
 * Binds the purchase screen's nine category TextViews and its submit Button onto the target
 * activity, and routes their clicks back to it. The constructor finds each view in the source
 * hierarchy, casts it into a target field, keeps its own reference to it and attaches a debouncing
 * click listener. All nine TextViews forward to the single Onclick method, which receives the
 * clicked TextView, while the Button calls submitOnClick with no argument. unbind undoes this
 * after the base class runs: it clears the target's fields, detaches every listener and drops the
 * held views, so it must follow the constructor and run only once.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class BudgetPurchaseActivity_ViewBinding<T extends BudgetPurchaseActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these private fields keeps a view that received a listener, so unbind can still detach
   * it after the target's own fields have been set to null.
   */
  private View view2131558545;

  private View view2131558546;

  private View view2131558547;

  private View view2131558548;

  private View view2131558549;

  private View view2131558551;

  private View view2131558550;

  private View view2131558552;

  private View view2131558553;

  private View view2131558536;

  public BudgetPurchaseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for every lookup; each value is copied into its private field before the
    // next lookup overwrites it.
    View view;
    // The description string names both the field and the method, and findRequiredView puts it in
    // the error it raises when the id is absent from the source hierarchy.
    view = Utils.findRequiredView(source, R.id.waterpipe, "field 'waterpipe' and method 'Onclick'");
    target.waterpipe = Utils.castView(view, R.id.waterpipe, "field 'waterpipe'", TextView.class);
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into a TextView, so all nine categories share Onclick
        // and only the argument tells them apart.
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.wirepipe, "field 'wirepipe' and method 'Onclick'");
    target.wirepipe = Utils.castView(view, R.id.wirepipe, "field 'wirepipe'", TextView.class);
    view2131558546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.switchseat, "field 'switchseat' and method 'Onclick'");
    target.switchseat = Utils.castView(view, R.id.switchseat, "field 'switchseat'", TextView.class);
    view2131558547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.mudwater, "field 'mudwater' and method 'Onclick'");
    target.mudwater = Utils.castView(view, R.id.mudwater, "field 'mudwater'", TextView.class);
    view2131558548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.woodworking, "field 'woodworking' and method 'Onclick'");
    target.woodworking = Utils.castView(view, R.id.woodworking, "field 'woodworking'", TextView.class);
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.partition, "field 'partition' and method 'Onclick'");
    target.partition = Utils.castView(view, R.id.partition, "field 'partition'", TextView.class);
    view2131558551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.condole_top, "field 'condoleTop' and method 'Onclick'");
    target.condoleTop = Utils.castView(view, R.id.condole_top, "field 'condoleTop'", TextView.class);
    view2131558550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.keel, "field 'keel' and method 'Onclick'");
    target.keel = Utils.castView(view, R.id.keel, "field 'keel'", TextView.class);
    view2131558552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_paint, "field 'oilPaint' and method 'Onclick'");
    target.oilPaint = Utils.castView(view, R.id.oil_paint, "field 'oilPaint'", TextView.class);
    view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(Utils.<TextView>castParam(p0, "doClick", 0, "Onclick", 0));
      }
    });
    // The submit id fills the field commit, typed as Button rather than TextView, and its listener
    // calls submitOnClick without passing the view.
    view = Utils.findRequiredView(source, R.id.submit, "field 'commit' and method 'submitOnClick'");
    target.commit = Utils.castView(view, R.id.submit, "field 'commit'", Button.class);
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before calling the base unbind, so the fields below can still be
    // cleared whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.waterpipe = null;
    target.wirepipe = null;
    target.switchseat = null;
    target.mudwater = null;
    target.woodworking = null;
    target.partition = null;
    target.condoleTop = null;
    target.keel = null;
    target.oilPaint = null;
    target.commit = null;

    // Listeners are removed through the held views because the target's fields were already nulled
    // above; each field is then dropped as well.
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
    view2131558546.setOnClickListener(null);
    view2131558546 = null;
    view2131558547.setOnClickListener(null);
    view2131558547 = null;
    view2131558548.setOnClickListener(null);
    view2131558548 = null;
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
    view2131558551.setOnClickListener(null);
    view2131558551 = null;
    view2131558550.setOnClickListener(null);
    view2131558550 = null;
    view2131558552.setOnClickListener(null);
    view2131558552 = null;
    view2131558553.setOnClickListener(null);
    view2131558553 = null;
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
