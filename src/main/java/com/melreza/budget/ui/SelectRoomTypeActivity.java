/*
 * Lets the user pick one option in each of five groups (rooms, halls, kitchens, who, balconies) by
 * tapping TextViews, and returns the picks as a five-int array. Each group keeps its chosen view
 * in a current*Button field, and its click handler moves the highlight with showColor and
 * hideColor. When opened in mode 2, initView restores an earlier array through pitchOnRoom and
 * hideRoom. Pressing the complete menu item builds the result with noSelect and then selectRoom,
 * and hands it back under the extra "data".
 */
package com.melreza.budget.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;

public class SelectRoomTypeActivity extends BaseActivity {


    @BindView(R.id.room1)
    TextView room1;
    @BindView(R.id.room2)
    TextView room2;
    @BindView(R.id.room3)
    TextView room3;
    @BindView(R.id.room4)
    TextView room4;
    @BindView(R.id.room5)
    TextView room5;
    @BindView(R.id.room6)
    TextView room6;
    @BindView(R.id.hall1)
    TextView hall1;
    @BindView(R.id.hall2)
    TextView hall2;
    @BindView(R.id.kitchen1)
    TextView kitchen1;
    @BindView(R.id.kitchen2)
    TextView kitchen2;
    @BindView(R.id.who1)
    TextView who1;
    @BindView(R.id.who2)
    TextView who2;
    @BindView(R.id.balcony1)
    TextView balcony1;
    @BindView(R.id.balcony2)
    TextView balcony2;
    @BindView(R.id.balcony3)
    TextView balcony3;

    /**
     * Holds the chosen view of each group, or null while the user has made no pick there; noSelect
     * and selectRoom read these fields to build the result.
     */
    private TextView currentRoomButton = null;
    private TextView currentHallButton = null;
    private TextView currentKitchenButton = null;
    private TextView currentWhoButton = null;
    private TextView currentBalconyButton = null;
    /**
     * Slot order is room, hall, kitchen, who, balcony. Room codes run 1 to 6, hall and who are 1
     * or 2, kitchen is 0 or 1, and balcony is 0 to 2.
     */
    private int roomtype[] = new int[5];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_roomtype;
    }

    @Override
    protected void initView() {
        setTitle("选择房屋类型");
        // Only mode 2 restores an earlier selection; any other value leaves every group
        // unselected.
        if(getObject(int.class) == 2){
            roomtype = getObject(int[].class, 1);
            if(roomtype.length > 0) {
                // pitchOnRoom highlights and records the saved choice first, and then hideRoom
                // clears the other buttons in the same groups.
                pitchOnRoom(roomtype);
                hideRoom(roomtype);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        if(item.getItemId() == R.id.complete){
            // Starts as all zeros. The kitchen slot stays 0 when kitchen1 is chosen, because
            // selectRoom only writes a code for kitchen2.
            int sb[] = new int[5];
            // noSelect fills and highlights defaults only for groups left null, and selectRoom
            // writes codes only for non-null groups, so together they set every slot. Example: if
            // only room3 is picked, noSelect gives {0,1,1,1,0}, then selectRoom sets slot 0 to 3,
            // returning {3,1,1,1,0}.
            noSelect(sb);
            selectRoom(sb);
            Intent it = new Intent();
            it.putExtra("data", sb);
            setResult(RESULT_OK, it);
            // The result is set before leaving, so the caller receives RESULT_OK together with the
            // array.
            onBackPressed();
            return true;
        }else{
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @OnClick({R.id.room1, R.id.room2, R.id.room3, R.id.room4, R.id.room5, R.id.room6})
    public void roomClick(TextView view){
        // Tapping the already chosen view does nothing, so a group can't be cleared once picked.
        // room1 is reset on every change, even when nothing was current yet. The old choice is
        // then unhighlighted before the new one is shown.
        if(currentRoomButton != view){
            hideColor(room1);
            if(null != currentRoomButton)
                hideColor(currentRoomButton);
            showColor(view);
            currentRoomButton = view;
        }
    }

    @OnClick({R.id.hall1, R.id.hall2})
    public void hallClick(TextView view){
        if(currentHallButton != view){
            hideColor(hall1);
            if(null != currentHallButton)
                hideColor(currentHallButton);
            showColor(view);
            currentHallButton = view;
        }
    }

    @OnClick({R.id.kitchen1, R.id.kitchen2})
    public void kitchenClick(TextView view){
        if(currentKitchenButton != view){
            hideColor(kitchen1);
            if(null != currentKitchenButton)
                hideColor(currentKitchenButton);
            showColor(view);
            currentKitchenButton = view;
        }
    }

    @OnClick({R.id.who1, R.id.who2})
    public void  whoClick(TextView view){
        if(currentWhoButton != view){
            hideColor(who1);
            if(null != currentWhoButton)
                hideColor(currentWhoButton);
            showColor(view);
            currentWhoButton = view;
        }
    }

    @OnClick({R.id.balcony1, R.id.balcony2, R.id.balcony3})
    public void balconyClick(TextView view){
        if(currentBalconyButton != view){
            hideColor(balcony1);
            if(null != currentBalconyButton)
                hideColor(currentBalconyButton);
            showColor(view);
            currentBalconyButton = view;
        }
    }

    /**
     * Highlighted look: white text on the green background.
     */
    private void showColor(TextView view){
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_green_shape);
    }

    /**
     * Unselected look: dark text on the white background.
     */
    private void hideColor(TextView view){
        view.setTextColor(getResources().getColor(R.color.text_dark));
        view.setBackgroundResource(R.drawable.bg_white_shape);
    }

    /**
     * Sets defaults for groups with no pick: room1, hall1, kitchen2, who1 and balcony1, which give
     * codes 1, 1, 1, 1 and 0.
     */
    private void noSelect(int sb[]){
        if(null == currentRoomButton){
            showColor(room1);
            sb[0] = 1;
        }
        if(null == currentHallButton) {
            showColor(hall1);
            sb[1] = 1;
        }
        if(null == currentKitchenButton) {
            showColor(kitchen2);
            sb[2] = 1;
        }
        if(null == currentWhoButton) {
            showColor(who1);
            sb[3] = 1;
        }
        if(null == currentBalconyButton) {
            showColor(balcony1);
            sb[4] = 0;
        }
    }

    /**
     * For a restored array, clears the highlight from the other buttons in each group. Room codes
     * outside 1 to 4, and the kitchen slot, leave those buttons as they are.
     */
    private void hideRoom(int sb[]){
        if(sb[0] == 1){
            hideColor(room4);
            hideColor(room2);
            hideColor(room3);
        }else if(sb[0] == 2){
            hideColor(room1);
            hideColor(room4);
            hideColor(room3);
        }else if(sb[0] == 3){
            hideColor(room4);
            hideColor(room2);
            hideColor(room1);
        }else if(sb[0] == 4){
            hideColor(room1);
            hideColor(room2);
            hideColor(room3);
        }
        if(sb[1] == 1){
            hideColor(hall2);
        }else if(sb[1] == 2){
            hideColor(hall1);
        }
        if(sb[3] == 1){
            hideColor(who2);
        }else if(sb[3] == 2){
            hideColor(who1);
        }
        if(sb[4] == 0) {
            hideColor(balcony2);
            hideColor(balcony3);
        }else if(sb[4] == 1){
            hideColor(balcony1);
            hideColor(balcony3);
        }else if(sb[4] == 2){
            hideColor(balcony2);
            hideColor(balcony1);
        }
    }

    /**
     * Maps a restored array back to views. It shows each matching button and sets its
     * current*Button field, so later clicks and selectRoom see that choice.
     */
    private void pitchOnRoom(int sb[]){
        if(sb[0] == 1){
            showColor(room1);
            currentRoomButton = room1;
        }else if(sb[0] == 2){
            showColor(room2);
            currentRoomButton = room2;
        }else if(sb[0] == 3){
            showColor(room3);
            currentRoomButton = room3;
        }else if(sb[0] == 4){
            showColor(room4);
            currentRoomButton = room4;
        }else if(sb[0] == 5){
            showColor(room5);
            currentRoomButton = room5;
        }else if(sb[0] == 6){
            showColor(room6);
            currentRoomButton = room6;
        }
        if(sb[1] == 1){
            showColor(hall1);
            currentHallButton = hall1;
        }else if(sb[1] == 2){
            showColor(hall2);
            currentHallButton = hall2;
        }
        if(sb[2] == 0){
            showColor(kitchen1);
            currentKitchenButton = kitchen1;
        }else if(sb[2] == 1){
            showColor(kitchen2);
            currentKitchenButton = kitchen2;
        }
        if(sb[3] == 1) {
            currentWhoButton = who1;
            showColor(who1);
        }else if(sb[3] == 2){
            currentWhoButton = who2;
            showColor(who2);
        }
        if(sb[4] == 0){
            showColor(balcony1);
            currentBalconyButton = balcony1;
        }else if(sb[4] == 1){
            showColor(balcony2);
            currentBalconyButton = balcony2;
        }else if(sb[4] == 2){
            showColor(balcony3);
            currentBalconyButton = balcony3;
        }
    }

    /**
     * Inverse of pitchOnRoom: turns each group's current view into its code. For example, balcony3
     * gives slot 4 the value 2.
     */
    private void selectRoom(int sb[]){
        if(currentRoomButton == room1){
            sb[0] = 1;
        }else if(currentRoomButton == room2){
            sb[0] = 2;
        }else if(currentRoomButton == room3){
            sb[0] = 3;
        }else if(currentRoomButton == room4){
            sb[0] = 4;
        }else if(currentRoomButton == room5){
            sb[0] = 5;
        }else if(currentRoomButton == room6){
            sb[0] = 6;
        }
        if(currentHallButton == hall1){
            sb[1] = 1;
        }else if(currentHallButton == hall2){
            sb[1] = 2;
        }
        if(currentKitchenButton == kitchen2){
            sb[2] = 1;
        }
        if(currentWhoButton == who1){
            sb[3] = 1;
        }else if(currentWhoButton == who2){
            sb[3] = 2;
        }
        if(currentBalconyButton == balcony1){
            sb[4] = 0;
        }else if(currentBalconyButton == balcony2){
            sb[4] = 1;
        }else if(currentBalconyButton == balcony3){
            sb[4] = 2;
        }
    }
}
