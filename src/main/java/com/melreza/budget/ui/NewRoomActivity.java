/*
 * Lets the user create a new budget room or edit one held in BudgetMgr's list, using two
 * NewRoomFragment pages in a ViewPager as two ways of entering the room. initView reads the list
 * position and room type passed in, then builds both fragments around the room being edited.
 * fragmentType always points at the page on screen; tab clicks and page swipes both update it and
 * the tab colours, and setAnim slides the underline beneath the tabs. When the complete menu item
 * is chosen, the room read from the current page is added, applied in place, or first sent to the
 * server to fetch its projects, and then the activity sets RESULT_OK and finishes.
 */
package com.melreza.budget.ui;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.fragment.BaseFragment;
import com.melreza.budget.fragment.NewRoomFragment;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.GraphqlCB;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.Project;
import com.melreza.budget.utils.BudgetMgr;
import com.melreza.budget.utils.GraphQLUtil;
import com.melreza.budget.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class NewRoomActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Both pages in tab order, so index 0 and 1 match the ViewPager positions and the tv array.
     */
    private List<BaseFragment> fragments;
    @BindView(R.id.c_w_h)
    TextView cwh;
    @BindView(R.id.perimeter_area)
    TextView perimeterArea;
    /**
     * Tab labels in page order, so setAnim can colour tv[row] as the selected one.
     */
    private TextView[] tv;
    @BindView(R.id.line)
    TextView line;
    /**
     * fragmentType is the page whose getRoomData is read on completion; it starts as fragment1 and
     * follows every tab click and page change.
     */
    private NewRoomFragment fragment1, fragment2, fragmentType;

    private TranslateAnimation animation;
    /**
     * Left offset in pixels where the underline currently sits; setAnim starts the next slide from
     * here and then moves it to the new target.
     */
    int startX = 0;
    private int width = 0;

    /**
     * Index of the edited room in BudgetMgr's list, or -1 for a new room; it is never null after
     * initView.
     */
    private Integer position;
    private int roomType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newroom;
    }

    @Override
    protected void initView() {
        position = getObject(Integer.class);
        roomType = getObject(int.class, 1);
        BudgetRoom editRoom = null;
        // No position passed in means a new room; -1 is the value that setPageCurrent,
        // onOptionsItemSelected and postBudget test for.
        if (position == null){
            position = -1;
        }
        if (position != -1){
            setTitle("编辑房间");
            // The stored room is handed to both fragments so either page can start from its
            // values.
            editRoom = BudgetMgr.getInstance().getBudgets().get(position);
        }else{
            setTitle("新建房间");
        }
        width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // The underline is half the screen wide and 2 px tall so it covers exactly one of the two
        // tabs; on a 1080 px wide screen it is 540 px.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width / 2, 2);
        line.setLayoutParams(layout);
        tv = new TextView[]{cwh, perimeterArea};
        fragments = new ArrayList<BaseFragment>();

        // Each fragment gets its page index plus the same room and roomType.
        fragment1 = NewRoomFragment.newInstance(0, editRoom, roomType);
        fragments.add(fragment1);

        fragment2 = NewRoomFragment.newInstance(1, editRoom, roomType);
        fragments.add(fragment2);

        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.setData(fragments);
        viewPager.setAdapter(mAdapter);
        // Page 0 is shown first, so completion reads fragment1 until the user switches.
        fragmentType = fragment1;

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab click handlers, so swiping and tapping leave the same colours
                // and fragmentType.
                setAnim(position);
                if (position == 0) {
                    cwh.setTextColor(getResources().getColor(R.color.green));
                    perimeterArea.setTextColor(getResources().getColor(R.color.text_gray));
                    viewPager.setCurrentItem(0);
                    fragmentType = fragment1;
                } else if (position == 1) {
                    perimeterArea.setTextColor(getResources().getColor(R.color.green));
                    cwh.setTextColor(getResources().getColor(R.color.text_gray));
                    viewPager.setCurrentItem(1);
                    fragmentType = fragment2;
                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs after the adapter and listener are set, so moving to page 1 also fires
        // onPageSelected, which animates the underline and updates fragmentType.
        setPageCurrent();
    }


    /**
     * When editing, opens the page that matches the stored room's dataType: 0 goes to the first
     * page, any other value to the second.
     */
    private void setPageCurrent() {
        if (position != -1){
            if (BudgetMgr.getInstance().getBudgets().get(position).getDataType() == 0){
                viewPager.setCurrentItem(0);
            }else {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Tapping a tab recolours both labels and switches the page; if the page actually changes,
     * onPageSelected then also slides the underline.
     */
    @OnClick(R.id.c_w_h)
    public void cwhOnClick(View view){
        cwh.setTextColor(getResources().getColor(R.color.green));
        perimeterArea.setTextColor(getResources().getColor(R.color.text_gray));
        viewPager.setCurrentItem(0);
        fragmentType = fragment1;
    }

    @OnClick(R.id.perimeter_area)
    public void perimeterAreaOnClick(View view){
        perimeterArea.setTextColor(getResources().getColor(R.color.green));
        cwh.setTextColor(getResources().getColor(R.color.text_gray));
        viewPager.setCurrentItem(1);
        fragmentType = fragment2;
    }

    /**
     * Serves fragments from a list given through setData; getCount is 0 until setData is called,
     * so the pager shows nothing before then.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragment;

        public void setData(List<BaseFragment> fragment) {
            this.fragment = fragment;
        }

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that index instead of creating a new fragment.
            return fragment.get(position);
        }

        @Override
        public int getCount() {
            return fragment != null ? fragment.size() : 0;
        }
    }

    /**
     * Slides the underline from startX to row times half the screen width; with a width of 1080,
     * moving to row 1 goes from 0 to 540. fillAfter keeps it drawn at the end point, since the
     * view's own layout position never changes.
     */
    public void setAnim(final int row) {
        animation = new TranslateAnimation(startX, width / 2 * row, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(100);
        line.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the slide ends, the label at index row turns green and the other turns
                // grey.
                for (int i = 0; i < tv.length; i++) {
                    if (i == row) {
                        tv[i].setTextColor(NewRoomActivity.this.getResources().getColor(R.color.green));
                    } else {
                        tv[i].setTextColor(NewRoomActivity.this.getResources().getColor(R.color.text_gray));
                    }
                }
            }
        });
        // Set right away rather than when the animation ends, so a new slide that begins before
        // this one finishes still starts from this target.
        startX = width / 2 * row;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The room is built from the page on screen; a null room returns false and nothing is
        // saved.
        if (item.getItemId() == R.id.complete) {
            final BudgetRoom room = fragmentType.getRoomData();
            if (room == null){
                return false;
            }
            // A new room goes to postBudget, which either adds it directly or adds it after
            // fetching its projects.
            if (position == -1) {
                postBudget(room);
            } else {
                // When the page's room differs by equals from the stored one, the user must
                // choose: confirming goes through postBudget, which refetches projects for
                // non-zero types, while cancelling copies the fields with updateRoom and keeps the
                // old projects.
                if(!BudgetMgr.getInstance().getBudgets().get(position).equals(room)){
                    new AlertDialog.Builder(this).setMessage("工程量将会重新计算，并恢复为默认施工项目")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    postBudget(room);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateRoom(room, position);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).show();
                }else{
                    //修改名字能直接修改
                    if (!room.getName().equals(BudgetMgr.getInstance().getBudgets().get(position).getName())){
                        // Names are compared separately here; the name is copied and setChanged is
                        // called only when it differs.
                        BudgetMgr.getInstance().getBudgets().get(position).setName(room.getName());
                        BudgetMgr.getInstance().setChanged();
                    }
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rooms of type 0 are stored without a server call; other types first request their project
     * list behind a loading dialog and are stored only on success. On error the dialog closes, a
     * toast shows the message, and the activity stays open so the user can try again.
     */
    private void postBudget(final BudgetRoom room) {
        if (room.getType() == 0){
            if (position == -1) {
                BudgetMgr.getInstance().getBudgets().add(room);
            } else {
                updateRoom(room, position);
                setResult(RESULT_OK);
                finish();
            }
            setResult(RESULT_OK);
            finish();
        }else{
            final LoadingDialog loading = new LoadingDialog(this);
            loading.show();
            Api.service().budget(GraphQLUtil.Query.room(), GraphQLUtil.variables(room)).enqueue(new GraphqlCB<List<Project>>() {
                @Override
                public void success(List<Project> projects) {
                    loading.dismiss();
                    if (position == -1) {
                        // A new room takes the fetched projects into the list; an edited room has
                        // its fields copied onto the stored object, which then gets the new
                        // projects, so any other holder of that object sees the change.
                        room.setProjects(projects);
                        BudgetMgr.getInstance().getBudgets().add(room);
                    } else {
                        updateRoom(room, position);
                        BudgetMgr.getInstance().getBudgets().get(position).setProjects(projects);
                    }
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(Msg msg) {
                    loading.dismiss();
                    Toast.show(msg);
                }
            });
        }

    }

    /**
     * Copies the editable fields onto the stored room in place instead of replacing the list
     * entry; projects are left untouched, so callers that need new projects set them afterwards.
     */
    private void updateRoom(BudgetRoom room, int position) {
        BudgetRoom oldRoom = BudgetMgr.getInstance().getBudgets().get(position);
        oldRoom.setType(room.getType());
        oldRoom.setDataType(room.getDataType());
        oldRoom.setName(room.getName());
        oldRoom.setLength(room.getLength());
        oldRoom.setWidth(room.getWidth());
        oldRoom.setHeight(room.getHeight());
        oldRoom.setDoorWindows(room.getDoorWindows());
    }
}
