/*
 * Profile screen for editing the nickname, opening password change, upgrading or renewing VIP, and
 * logging out. initUserInfo fills the form from MyApp's stored user on creation and on every
 * resume, keeping the password and VIP flag in fields. The complete menu item sends the nickname
 * to the server and saves the returned user with that password copied back. onActivityResult
 * chains image capture or picking into a crop step, holding the crop target in cropUri between
 * calls.
 */
package com.melreza.budget.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.utils.ImageUtils;
import com.melreza.budget.views.CircleImageView;
import com.melreza.budget.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.upgrade)
    TextView upgrade;
    @BindView(R.id.vip)
    TextView txtVip;

    /**
     * origUri is the source for request 1's crop; cropUri is returned when a crop starts and used
     * when request 0 comes back.
     */
    private Uri origUri;
    private Uri cropUri;
    /**
     * Password from the stored user, copied onto the server's reply before it is saved.
     */
    private String pwd;
    private boolean isVip = false;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initView() {
        setTitle("资料设置");
        initUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
            // A blank or whitespace-only nickname is refused and the menu event left unconsumed;
            // the untrimmed text is what gets sent.
            if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                Toast.show("请输入昵称");
                return false;
            }
            final LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            Api.service().modifyInfo(userName.getText().toString()).enqueue(new CB<User>() {
                @Override
                public void success(User data) {
                    dialog.dismiss();
                    // The returned user is saved with the locally held password, so the stored
                    // record keeps the same password as before the edit.
                    data.setPassword(pwd);
                    MyApp.getApp().saveUser(data);
                    Toast.show("完成");
                    // Reports RESULT_OK to the opening screen before leaving.
                    setResult(RESULT_OK);
                    onBackPressed();
                }

                @Override
                public void error(Msg msg) {
                    dialog.dismiss();
                    Toast.show(msg.getMsg());
                }
            });
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    //修改密码
    @OnClick(R.id.modify)
    public void modifyPwd(View v) {
        Intent to = new Intent(this, ForgotPasswordActivity.class);
        to.putExtra("modify", 1);
        startActivity(to);
    }

    //修改头像
    @OnClick(R.id.img)
    public void modifyHead(View v) {
        // Taking a picture writes it to origUri (request 1); picking one answers its uri (request 2).
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    origUri = FileProvider.getUriForFile(UserSettingActivity.this, getPackageName() + ".fileprovider", new File(getCacheDir(), "head.jpg"));
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, origUri), 1);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                }
            }
        }).show();
    }

    //升级为VIP
    @OnClick(R.id.upgrade)
    public void upgradeVIP(View v) {
        // Same fetch as StoreActivity.refreshArea: the VIP package list is loaded and passed to
        // OpenVIPActivity, with the loading dialog dismissed on success and error alike.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        Api.service().vipInfo().enqueue(new CB<List<VIP>>() {
            @Override
            public void success(List<VIP> data) {
                dialog.dismiss();
                startActivity(OpenVIPActivity.class, data);
            }

            @Override
            public void error(Msg msg) {
                dialog.dismiss();
                Toast.show(msg.getMsg());
            }
        });
    }

    @OnClick(R.id.tv_logout)
    public void submit(View v) {
        // Logs out, then returns RESULT_OK so the caller receives a result from this screen.
        MyApp.getApp().logout();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user each time the screen returns to the foreground, so any change
        // saved to MyApp's user while another screen was open is shown on return.
        initUserInfo();
    }

    private void initUserInfo() {
        user = MyApp.getApp().getUser_2();
        userName.setText(user.getUserName());
        pwd = user.getPassword();
        isVip = user.isVip();
        // VIP users see the renew label and their end date as yyyy-MM-dd followed by 到期; with no
        // end time, the expiry text is left as it was. Non-VIP users get the upgrade label and an
        // empty expiry text.
        if (isVip) {
            upgrade.setText("续费会员");
            if (user.getEndTime() != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(user.getEndTime());
                txtVip.setText(time + "到期");
            }

        } else {
            upgrade.setText("升级为VIP会员");
            txtVip.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        // Only successful results are handled. Request 1 crops the image at origUri and request 2
        // crops the image the picker returned in the intent data. Request 0 is the crop's own
        // result and passes the cropUri saved at the earlier step to getImageDate.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                cropUri = ImageUtils.startActionCrop(this, origUri);
            } else if (requestCode == 2) {
                Uri selectedImage = imageReturnIntent.getData();
                cropUri = ImageUtils.startActionCrop(this, selectedImage);
            } else if (requestCode == 0) {
                getImageDate(cropUri);
            }
        }
    }

    private void getImageDate(Uri cropUri) {
        img.setImageBitmap(BitmapFactory.decodeFile(cropUri.getPath()));
    }

}
