/*
 * Builds the form for adding or editing a room in one of two measuring modes, chosen by the type
 * argument: length and width, or perimeter and area, each with a height. newInstance packs the
 * arguments and onCreate unpacks them. initView then labels the fields, wires the construction
 * switch and the room-type spinner, and prefills the form from an edited room. Doors and windows
 * are kept in two lists that grow through AddDoorActivity results, and isShowDoor and isShowWindow
 * rebuild each list's RecyclerView after a change. getRoomData validates the inputs and assembles
 * a new BudgetRoom, or returns null after a toast.
 */
package com.melreza.budget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.adapter.AddDoorAdapter;
import com.melreza.budget.pojo.BudgetRoom;
import com.melreza.budget.pojo.DoorWindow;
import com.melreza.budget.pojo.DoorWindowType;
import com.melreza.budget.ui.AddDoorActivity;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.views.DividerItemDecoration;
import com.melreza.budget.views.ShSwitchView;
import com.melreza.budget.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加 房间 界面
 */
public class NewRoomFragment extends BaseFragment implements AddDoorAdapter.DoorListener {

    @BindView(R.id.room_name)
    EditText roomName;
    @BindView(R.id.room_length)
    EditText roomLength;
    @BindView(R.id.room_width)
    EditText roomWidth;
    @BindView(R.id.room_height)
    EditText roomHeight;
    @BindView(R.id.roomlength)
    TextView length;
    @BindView(R.id.roomwidth)
    TextView width;
    @BindView(R.id.rv_door)
    RecyclerView recyclerviewDoor;
    @BindView(R.id.rv_window)
    RecyclerView recyclerviewWindow;
    @BindView(R.id.switch_view)
    ShSwitchView swithView;
    @BindView(R.id.room_type)
    Spinner spinnerRoom;
    @BindView(R.id.new_room_name)
    LinearLayout newRoomName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.room_type_layout)
    LinearLayout roomTypeLayout;
    @BindView(R.id.switch_layout)
    LinearLayout switchLayout;

    // 面积单位
    @BindView(R.id.area_unit) TextView areaUnit;

    //门窗列表的头部view
    private View vDoor = null;
    /**
     * Header views stay null until their list first becomes non-empty. The null checks before
     * removeHeaderView rely on this, and each header is set together with its adapter, so a
     * non-null header means the adapter exists too.
     */
    private View vWindow = null;
    private AddDoorAdapter doorAdapter;
    private AddDoorAdapter windowAdapter;
    private boolean isSwitchOn = false;

    /**
     * Measuring mode: 0 labels the two fields length and width, 1 labels them perimeter and area.
     * The same two EditTexts hold either pair.
     */
    private int type;
    /**
     * Room type override read by getRoomData: -1 takes the type from the spinner, 0 is stored as
     * 1, and any other value is stored as given.
     */
    private int roomType;

    //数据源
    private List<DoorWindow> doorDatas = null;
    private List<DoorWindow> windowDatas = null;

    private BudgetRoom budgetRoom;

    /**
     * The room to edit travels as Gson JSON in the arguments. A null room serialises to the JSON
     * literal null, so onCreate reads it back as null and the form opens empty for a new room.
     */
    public static NewRoomFragment newInstance(int type, BudgetRoom editRoom, int roomType) {
        NewRoomFragment fragment = new NewRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", GsonUtils.defaultGson().toJson(editRoom));
        bundle.putInt("roomType", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_newroom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        roomType = getArguments().getInt("roomType");
        budgetRoom = GsonUtils.defaultGson().fromJson(getArguments().getString("data"), BudgetRoom.class);
    }

    @Override
    protected void initView(View view) {
        // Both lists are created here before anything reads them, so initRoomData and the show
        // methods can assume they are non-null.
        doorDatas = new ArrayList<>();
        windowDatas = new ArrayList<>();


        // Any type other than 0 or 1 leaves the labels, hints and unit text as they are.
        if (type == 0) {
            roomLength.setHint("请输入房间长度");
            length.setText("房间长度");
            roomWidth.setHint("请输入房间宽度");
            width.setText("房间宽度");
            areaUnit.setText("m");
        } else if (type == 1){
            roomLength.setHint("请输入房间周长");
            length.setText("房间周长");
            roomWidth.setHint("请输入房间面积");
            width.setText("房间面积");
            areaUnit.setText("㎡");
        }

        // The switch starts on, and getRoomData later reads the switch's own isOn() state when
        // saving.
        swithView.setOn(true);
        swithView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    isSwitchOn = true;
                } else {
                    isSwitchOn = false;
                }
            }
        });

        // Both lists are still empty at this point, so these calls only hide the two RecyclerViews
        // until items exist.
        isShowDoor();
        isShowWindow();

        // 初始化房间类型下拉框
        initSpinner(spinnerRoom);

        spinnerRoom.setSelection(0);

        spinnerRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //position为6时为自定义模式，关闭并隐藏开关
                if (position == 6) {
                    swithView.setOn(false);
                    swithView.setEnabled(false);
                    switchLayout.setVisibility(View.GONE);
                } else {
                    swithView.setOn(true);
                    swithView.setEnabled(true);
                    switchLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Runs last so that an edited room's values override the defaults set above.
        initRoomData(budgetRoom);
    }

    /**
     * Prefills the form when editing. The construction switch takes the saved value, but its row
     * and the room-type row are hidden, so neither can be changed. A saved room type of 0 also
     * forces the switch off and disables it. Length and width are copied only when the room was
     * measured in this fragment's mode, since the two modes store different quantities in those
     * fields. Name and height are always copied.
     */
    private void initRoomData(BudgetRoom room) {
        if (room != null) {
            swithView.setOn(room.isAddConstruction());
            switchLayout.setVisibility(View.GONE);
            if (room.getType() == 0) {
                swithView.setOn(false);
                swithView.setEnabled(false);
            }
            roomTypeLayout.setVisibility(View.GONE);
            if (room.getDataType() == type) {
                roomLength.setText(room.getLength() + "");
                roomWidth.setText(room.getWidth() + "");
            }
            roomName.setText(room.getName());
            roomHeight.setText(room.getHeight() + "");
            // Entries are split by DoorWindowType, and anything that is not a door goes to the
            // window list. Both lists are then redrawn.
            for (DoorWindow doorWindow : room.getDoorWindows()) {
                if (doorWindow.getType() == DoorWindowType.door) {
                    doorDatas.add(doorWindow);
                } else {
                    windowDatas.add(doorWindow);
                }
            }
            isShowDoor();
            isShowWindow();
        }
    }

    //初始化房间类型下拉框
    private void initSpinner(Spinner spinner) {
        // Passing null instead of convertView makes every row and dropdown row inflate fresh
        // rather than reuse a recycled view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_ark) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, null, parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, null, parent);
            }
        };
        // Seven entries. getRoomData maps positions 0, 1 and 6 to fixed type codes and uses
        // positions 2 to 5 directly, so reordering this array changes the saved types.
        String[] data = {"主卧", "次卧", "客厅", "厨房", "卫生间", "阳台", "自定义"};
        adapter.addAll(data);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        spinner.setAdapter(adapter);

        spinner.setSelection(0);
        // The popup background and vertical offset setters exist only from API 16, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            spinner.setPopupBackgroundResource(R.drawable.spinner_popuwindow);
            spinner.setDropDownVerticalOffset(0);
        }
    }

    //是否显示窗户
    private void isShowWindow() {
        // Rebuilds the window list on every call. When the list is empty it hides the RecyclerView
        // and drops any header. Otherwise it creates a fresh layout manager, header and adapter
        // over windowDatas. Callers must invoke it after each change to windowDatas.
        if (windowDatas.size() == 0) {
            recyclerviewWindow.setVisibility(View.GONE);
            if (vWindow != null) {
                windowAdapter.removeHeaderView(vWindow);
            }
        } else {
            recyclerviewWindow.setVisibility(View.VISIBLE);
            // The divider decoration is added once, so repeated adds don't stack dividers.
            recyclerviewWindow.setLayoutManager(new LinearLayoutManager(getActivity()));
            vWindow = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_door_header, null);
            windowAdapter = new AddDoorAdapter(R.layout.item_add_door, windowDatas, this);
            windowAdapter.addHeaderView(vWindow);
            recyclerviewWindow.setAdapter(windowAdapter);
            if (recyclerviewWindow.getItemDecorationCount() == 0) {
                recyclerviewWindow.addItemDecoration(new DividerItemDecoration(
                        getActivity(), 1));
            }
        }
    }

    //是否显示门
    private void isShowDoor() {
        // Same routine as isShowWindow, applied to the door list and its own header, adapter and
        // RecyclerView.
        if (doorDatas.size() == 0) {
            recyclerviewDoor.setVisibility(View.GONE);
            if (vDoor != null) {
                doorAdapter.removeHeaderView(vDoor);
            }
        } else {
            recyclerviewDoor.setVisibility(View.VISIBLE);
            recyclerviewDoor.setLayoutManager(new LinearLayoutManager(getActivity()));
            vDoor = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_door_header, null);
            doorAdapter = new AddDoorAdapter(R.layout.item_add_door, doorDatas, this);
            doorAdapter.addHeaderView(vDoor);
            recyclerviewDoor.setAdapter(doorAdapter);
            if (recyclerviewDoor.getItemDecorationCount() == 0) {
                recyclerviewDoor.addItemDecoration(new DividerItemDecoration(
                        getActivity(), 1));
            }
        }
    }


    //添加门
    @OnClick(R.id.adddoor)
    public void addDoor(View v) {
        Intent intent = new Intent(getActivity(), AddDoorActivity.class);
        // The extra tells AddDoorActivity it is adding a door (1001). The request code 1001 routes
        // the result back to the door branch of onActivityResult.
        intent.putExtra("type", 1001);
        startActivityForResult(intent, 1001);
    }

    //添加窗户
    @OnClick(R.id.addwindow)
    public void addWindow(View v) {
        Intent intent = new Intent(getActivity(), AddDoorActivity.class);
        // Windows use extra 2001 but request code 1002. onActivityResult matches on the request
        // code, so these numbers must stay distinct from the door ones.
        intent.putExtra("type", 2001);
        startActivityForResult(intent, 1002);
    }

    //门窗回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the lists untouched.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {  //门
            // The result carries the new item as Gson JSON under "data". It is appended and the
            // whole door list is rebuilt, so the new entry appears at the end.
            String jsonData = data.getStringExtra("data");
            DoorWindow door = GsonUtils.defaultGson().fromJson(jsonData, DoorWindow.class);
            doorDatas.add(door);
            isShowDoor();
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {  //窗户
            String jsonData = data.getStringExtra("data");
            DoorWindow window = GsonUtils.defaultGson().fromJson(jsonData, DoorWindow.class);
            windowDatas.add(window);
            isShowWindow();
        }
    }


    //门窗列表为空时移除头部view
    @Override
    public void onDoorListener() {
        // Called back by the adapters. Once a list has been emptied, its header is removed and the
        // adapter refreshed, so no bare header row is left. A null header means that list was
        // never shown, so nothing is done for it.
        if (windowDatas.size() == 0) {
            if (vWindow != null) {
                windowAdapter.removeHeaderView(vWindow);
                windowAdapter.notifyDataSetChanged();
            }
        }
        if (doorDatas.size() == 0) {
            if (vDoor != null) {
                doorAdapter.removeHeaderView(vDoor);
                doorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Assembles a new BudgetRoom from the form rather than changing the one passed in, and doors
     * come before windows in the combined list. On the first failed check it shows a toast and
     * returns null, so callers must treat null as invalid input.
     */
    public BudgetRoom getRoomData() {
        BudgetRoom room = new BudgetRoom();
        List<DoorWindow> data = new ArrayList<DoorWindow>();
        data.addAll(doorDatas);
        data.addAll(windowDatas);

        room.setDoorWindows(data);
        // Example: with roomType -1 and the spinner on position 3, the saved type is 3. Position 1
        // saves 7, and positions 0 and 6 both save 1.
        if (roomType == -1) {
            switch (spinnerRoom.getSelectedItemPosition()) {
                case 0:
                    room.setType(1);
                    break;
                case 1:
                    room.setType(7);
                    break;
                case 6:
                    room.setType(1);
                    break;
                default:
                    room.setType(spinnerRoom.getSelectedItemPosition());
                    break;
            }
        } else if (roomType == 0){
            room.setType(1);
        } else {
            room.setType(roomType);
        }
        room.setName(roomName.getText().toString());

        if (type == 0) {
            room.setDataType(0);
            // Checks run in a fixed order: first that each text is numeric, then that it is
            // positive. The user therefore sees one message, naming the earliest failing field.
            if (!NumberFormat.isNumber(roomLength.getText())) {
                Toast.show("请输入房间长度");
                return null;
            }
            if (!NumberFormat.isNumber(roomWidth.getText())) {
                Toast.show("请输入房间宽度");
                return null;
            }
            if (!NumberFormat.isNumber(roomHeight.getText())) {
                Toast.show("请输入房间高度");
                return null;
            }

            double length = Double.parseDouble(roomLength.getText().toString());
            double width = Double.parseDouble(roomWidth.getText().toString());
            double height = Double.parseDouble(roomHeight.getText().toString());

            if (length <= 0) {
                Toast.show("房间长度需大于0");
                return null;
            }

            if (width <= 0) {
                Toast.show("房间宽度需大于0");
                return null;
            }

            if (height <= 0) {
                Toast.show("房间高度需大于0");
                return null;
            }

            length = Double.parseDouble(roomLength.getText().toString());
            width = Double.parseDouble(roomWidth.getText().toString());
            height = Double.parseDouble(roomHeight.getText().toString());

            room.setLength(length);
            room.setWidth(width);
            room.setHeight(height);

        } else if (type == 1){
            room.setDataType(1);
            if (!NumberFormat.isNumber(roomLength.getText())) {
                Toast.show("请输入房间周长");
                return null;
            }
            if (!NumberFormat.isNumber(roomWidth.getText())) {
                Toast.show("请输入房间面积");
                return null;
            }
            if (!NumberFormat.isNumber(roomHeight.getText())) {
                Toast.show("请输入房间高度");
                return null;
            }

            // In this mode roomWidth holds the area and roomLength the perimeter, and they are
            // stored back into width and length in that same sense.
            double area = Double.parseDouble(roomWidth.getText().toString());
            double perimeter = Double.parseDouble(roomLength.getText().toString());
            double height = Double.parseDouble(roomHeight.getText().toString());

            if (perimeter <= 0) {
                Toast.show("房间周长需大于0");
                return null;
            }

            if (area <= 0) {
                Toast.show("房间面积需大于0");
                return null;
            }

            if (height <= 0) {
                Toast.show("房间高度需大于0");
                return null;
            }

            // A rectangle with perimeter P has at most area P²/16, reached by a square, so P² <
            // 16·area cannot describe a rectangle. Example: P = 20 allows an area of up to 25 (a 5
            // by 5 room), while area 30 gives 400 < 480 and is rejected.
            if (perimeter * perimeter < 16 * area) {
                Toast.show("房间周长与面积比例不合理，请重新测量");
                return null;
            }

            area = Double.parseDouble(roomWidth.getText().toString());
            perimeter = Double.parseDouble(roomLength.getText().toString());
            height = Double.parseDouble(roomHeight.getText().toString());

            room.setWidth(area);
            room.setLength(perimeter);
            room.setHeight(height);
        }

        // For a type other than 0 or 1, no dimensions are checked or set. The room still returns
        // with its name, type, openings and this switch state.
        room.setAddConstruction(swithView.isOn());

        return room;
    }
}
