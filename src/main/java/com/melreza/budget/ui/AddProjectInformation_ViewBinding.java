package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.MyRecycleView;

/**
 * Binds the construction form; submit, loss_best and delete go to onClick, material_detailed to
 * materialDetailed.
 */
public class AddProjectInformation_ViewBinding<T extends AddProjectInformation> extends BaseActivity_ViewBinding<T> {
  private View viewSubmit;

  private View viewLossBest;

  private View viewDelete;

  private View viewMaterialDetailed;

  public AddProjectInformation_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.quantities = Utils.findRequiredViewAsType(source, R.id.quantities, "field 'quantities'", EditText.class);
    target.quantitiesUnit = Utils.findRequiredViewAsType(source, R.id.quantities_unit, "field 'quantitiesUnit'", EditText.class);
    target.loss = Utils.findRequiredViewAsType(source, R.id.loss, "field 'loss'", EditText.class);
    target.artificial = Utils.findRequiredViewAsType(source, R.id.artificial, "field 'artificial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loss_best, "field 'lossBest' and method 'onClick'");
    target.lossBest = Utils.castView(view, R.id.loss_best, "field 'lossBest'", TextView.class);
    viewLossBest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.material_detailed, "field 'materialDetailed' and method 'materialDetailed'");
    target.materialDetailed = Utils.castView(view, R.id.material_detailed, "field 'materialDetailed'", LinearLayout.class);
    viewMaterialDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialDetailed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.name = null;
    target.quantities = null;
    target.quantitiesUnit = null;
    target.loss = null;
    target.artificial = null;
    target.lossBest = null;
    target.recyclerView = null;
    target.materialDetailed = null;

    viewLossBest.setOnClickListener(null);
    viewLossBest = null;
    viewMaterialDetailed.setOnClickListener(null);
    viewMaterialDetailed = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
