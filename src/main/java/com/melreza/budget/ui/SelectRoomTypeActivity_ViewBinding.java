/*
 * Connects the layout's fifteen option TextViews to the matching fields of a
 * SelectRoomTypeActivity, and routes their clicks to its group handlers. The constructor looks up
 * each id, casts it to TextView and stores it both in the target and in a private field. It then
 * installs a debouncing listener that calls roomClick, hallClick, kitchenClick, whoClick or
 * balconyClick with the tapped view. unbind reverses this: it calls the base unbind, nulls the
 * target's fields and detaches every listener through the private fields. It must therefore run
 * after the constructor, and only once.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

/**
 * Generic over T, so the same bindings apply to any subclass of SelectRoomTypeActivity.
 */
public class SelectRoomTypeActivity_ViewBinding<T extends SelectRoomTypeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each field keeps one clicked view so that unbind can later remove its listener from that exact
   * view.
   */
  private View view2131558626;
  private View view2131558627;
  private View view2131558628;
  private View view2131558629;
  private View view2131558630;
  private View view2131558631;
  private View view2131558632;
  private View view2131558633;
  private View view2131558635;
  private View view2131558634;
  private View view2131558636;
  private View view2131558637;
  private View view2131558638;
  private View view2131558639;
  private View view2131558640;

  /**
   * Throws from findRequiredView if any of the fifteen ids is missing from view. It throws from
   * castView if a found view is not a TextView. The quoted field and method names appear in the
   * message.
   */
  public SelectRoomTypeActivity_ViewBinding(final T target, View view) {
    super(target, view);

    // Reused for each lookup; the views themselves are kept in the target and in the private
    // fields.
    View view2;
    view2 = Utils.findRequiredView(view, R.id.room1, "field 'room1' and method 'roomClick'");
    target.room1 = Utils.castView(view2, R.id.room1, "field 'room1'", TextView.class);
    view2131558626 = view2;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a rapid double tap calls roomClick once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the TextView that roomClick expects, and throws
        // naming doClick and roomClick if it is not one.
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    // room2 to room6 repeat the room1 pattern and all route to roomClick. That method tells them
    // apart by comparing the passed view with currentRoomButton.
    view2 = Utils.findRequiredView(view, R.id.room2, "field 'room2' and method 'roomClick'");
    target.room2 = Utils.castView(view2, R.id.room2, "field 'room2'", TextView.class);
    view2131558627 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.room3, "field 'room3' and method 'roomClick'");
    target.room3 = Utils.castView(view2, R.id.room3, "field 'room3'", TextView.class);
    view2131558628 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.room4, "field 'room4' and method 'roomClick'");
    target.room4 = Utils.castView(view2, R.id.room4, "field 'room4'", TextView.class);
    view2131558629 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.room5, "field 'room5' and method 'roomClick'");
    target.room5 = Utils.castView(view2, R.id.room5, "field 'room5'", TextView.class);
    view2131558630 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.room6, "field 'room6' and method 'roomClick'");
    target.room6 = Utils.castView(view2, R.id.room6, "field 'room6'", TextView.class);
    view2131558631 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roomClick(Utils.<TextView>castParam(p0, "doClick", 0, "roomClick", 0));
      }
    });
    // The two hall views call hallClick, so their highlight is managed separately from the rooms.
    view2 = Utils.findRequiredView(view, R.id.hall1, "field 'hall1' and method 'hallClick'");
    target.hall1 = Utils.castView(view2, R.id.hall1, "field 'hall1'", TextView.class);
    view2131558632 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hallClick(Utils.<TextView>castParam(p0, "doClick", 0, "hallClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.hall2, "field 'hall2' and method 'hallClick'");
    target.hall2 = Utils.castView(view2, R.id.hall2, "field 'hall2'", TextView.class);
    view2131558633 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hallClick(Utils.<TextView>castParam(p0, "doClick", 0, "hallClick", 0));
      }
    });
    // kitchen1 is stored in view2131558635 and kitchen2 in view2131558634. unbind detaches them
    // through the same fields, so each listener is removed from the view it was set on.
    view2 = Utils.findRequiredView(view, R.id.kitchen1, "field 'kitchen1' and method 'kitchenClick'");
    target.kitchen1 = Utils.castView(view2, R.id.kitchen1, "field 'kitchen1'", TextView.class);
    view2131558635 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kitchenClick(Utils.<TextView>castParam(p0, "doClick", 0, "kitchenClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.kitchen2, "field 'kitchen2' and method 'kitchenClick'");
    target.kitchen2 = Utils.castView(view2, R.id.kitchen2, "field 'kitchen2'", TextView.class);
    view2131558634 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kitchenClick(Utils.<TextView>castParam(p0, "doClick", 0, "kitchenClick", 0));
      }
    });
    // The who views call whoClick, whose choice becomes code 1 or 2 in slot 3 of the activity's
    // result array.
    view2 = Utils.findRequiredView(view, R.id.who1, "field 'who1' and method 'whoClick'");
    target.who1 = Utils.castView(view2, R.id.who1, "field 'who1'", TextView.class);
    view2131558636 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whoClick(Utils.<TextView>castParam(p0, "doClick", 0, "whoClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.who2, "field 'who2' and method 'whoClick'");
    target.who2 = Utils.castView(view2, R.id.who2, "field 'who2'", TextView.class);
    view2131558637 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whoClick(Utils.<TextView>castParam(p0, "doClick", 0, "whoClick", 0));
      }
    });
    // The three balcony views call balconyClick; in the activity, balcony1 to balcony3 become
    // codes 0 to 2.
    view2 = Utils.findRequiredView(view, R.id.balcony1, "field 'balcony1' and method 'balconyClick'");
    target.balcony1 = Utils.castView(view2, R.id.balcony1, "field 'balcony1'", TextView.class);
    view2131558638 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balconyClick(Utils.<TextView>castParam(p0, "doClick", 0, "balconyClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.balcony2, "field 'balcony2' and method 'balconyClick'");
    target.balcony2 = Utils.castView(view2, R.id.balcony2, "field 'balcony2'", TextView.class);
    view2131558639 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balconyClick(Utils.<TextView>castParam(p0, "doClick", 0, "balconyClick", 0));
      }
    });
    view2 = Utils.findRequiredView(view, R.id.balcony3, "field 'balcony3' and method 'balconyClick'");
    target.balcony3 = Utils.castView(view2, R.id.balcony3, "field 'balcony3'", TextView.class);
    view2131558640 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balconyClick(Utils.<TextView>castParam(p0, "doClick", 0, "balconyClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the nulling below uses the same target, whatever super.unbind does to
    // this.target.
    T target = this.target;

    super.unbind();
    // After this the activity's view fields are null, so its click and result methods must not run
    // again until a new binding is made.
    target.room1 = null;
    target.room2 = null;
    target.room3 = null;
    target.room4 = null;
    target.room5 = null;
    target.room6 = null;
    target.hall1 = null;
    target.hall2 = null;
    target.kitchen1 = null;
    target.kitchen2 = null;
    target.who1 = null;
    target.who2 = null;
    target.balcony1 = null;
    target.balcony2 = null;
    target.balcony3 = null;


    // Each listener is removed before its field is cleared, so the views no longer call back into
    // the target. A second unbind would throw, because these fields are already null.
    view2131558626.setOnClickListener(null);
    view2131558626 = null;
    view2131558627.setOnClickListener(null);
    view2131558627 = null;
    view2131558628.setOnClickListener(null);
    view2131558628 = null;
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558630.setOnClickListener(null);
    view2131558630 = null;
    view2131558631.setOnClickListener(null);
    view2131558631 = null;
    view2131558632.setOnClickListener(null);
    view2131558632 = null;
    view2131558633.setOnClickListener(null);
    view2131558633 = null;
    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558634.setOnClickListener(null);
    view2131558634 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;
    view2131558637.setOnClickListener(null);
    view2131558637 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558639.setOnClickListener(null);
    view2131558639 = null;
    view2131558640.setOnClickListener(null);
    view2131558640 = null;
  }
}
