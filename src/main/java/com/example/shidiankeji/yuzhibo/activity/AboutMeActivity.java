/*
 * Shows the signed-in user's profile and lets them replace their avatar. The profile is posted for
 * from the user-info endpoint in initView and again on every onResume, and the nickname, phone, id
 * and address views are filled from the reply. Tapping the head row opens a bottom popup offering
 * the camera or the gallery. Either result is sent through a square 480x480 crop into a fixed file
 * on external storage, and onActivityResult then decodes it, shows it and uploads it as a new
 * file. The path the server returns is then posted back as the user's avatar, with one loading
 * dialog open across both requests.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LoadingDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PermissionUtil;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.FileBean;
import com.example.shidiankeji.yuzhibo.bean.UpadataNameBean;
import com.example.shidiankeji.yuzhibo.bean.UserMessageBean;
import com.example.shidiankeji.yuzhibo.util.PhotoUtils;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.nick_name)
    TextView tvNickName;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.head_iv)
    CircleImageView imageViewHead;
    @BindView(R.id.user_phone)
    TextView tvPhone;
    @BindView(R.id.user_adress)
    TextView tvAdress;
    @BindView(R.id.user_id)
    TextView tvid;
    /**
     * Built once by showPhotoSelectorDialog on first use and reused on every later tap, together
     * with the popup and its animation.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;

    @OnClick(R.id.ll_adress)
    public void startAddAdress() {
        startActivity(AdressActivity.class);

    }

    @OnClick(R.id.updata_head)
    public void showDialog() {
        showPhotoSelectorDialog();

    }

    @OnClick(R.id.ll_nickname)
    public void startUpdataNickName() {
        startActivity(UpdataNameActivity.class);
    }

    @OnClick(R.id.ll_phone)
    public void startUpdataPhone() {
        startActivity(UpadatPhoneActivity.class);
    }


    @Override
    public int getContentViewId() {
        // Storage and camera permissions are requested up front, before the layout exists, with
        // REQUEST_ALBUM as the request code. The static perms array is already initialised by this
        // point.
        if (!PermissionUtil.checkPermission(mContext, perms)) {
            PermissionUtil.requestPermission(this, "需要相机读写权限", REQUEST_ALBUM, perms);
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // onResume calls getUserMessage as well, so the views refresh after returning from the
        // address, nickname or phone screens.
        getUserMessage();
    }

    /**
     * 选择图片来源的Dialog
     */
    private void showPhotoSelectorDialog() { //popWindow布局文件
        // The popup, its listeners and its animation are created only on the first call and kept
        // in fields.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.mypopuwindow, null);
            // The size is fixed in pixels, 1000 wide by 400 high, whatever the screen density.
            popupWindow = new PopupWindow(popupView, 1000, 400);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the popup closes, whether by button,
                    // outside touch or back key.
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable lets outside
            // touches and the back key dismiss the popup on platform versions that require a
            // background for this.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // The Y delta runs from 1 to 0 of the view's own height, so the popup slides up from
            // one full height below its place. With the settings below it takes 200 ms and starts
            // slowly.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0
            );
            animation.setInterpolator(new AccelerateInterpolator()); //AccelerateInterpolator 加速插值器, 动画效果是一开始动作速率慢，然后逐渐加速
            animation.setDuration(200);

            //销毁弹出框
            popupView.findViewById(R.id.dissmiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageUri = Uri.fromFile(fileUri);
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(AboutMeActivity.this, "com.example.shidiankeji.yuzhibo.fileprovider", fileUri);
                    }
                    // imageUri stays in a field because the CODE_CAMERA_REQUEST branch of
                    // onActivityResult crops from it.
                    PhotoUtils.takePicture(AboutMeActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoUtils.openPic(AboutMeActivity.this, CODE_GALLERY_REQUEST);
                    popupWindow.dismiss();
                }
            });
        }

        // Dismissing first means a popup that is already open is shown again from a fresh state.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // head_iv only supplies the window token. The gravity places the popup at the bottom
        // centre of the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.head_iv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);       //设置layout在PopupWindow中显示的位置
        popupView.startAnimation(animation);
    }

    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 从相册中选择
     */
    private void chooseFromGallery() {
        Intent intent;
        //通过 Intent.ACTION_GET_CONTENT选择图片
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*"); //这里的意思：intent可以过滤出当前设备已安装的类型为image/*的软件
    }

    //请求状态码
    private static final int REQUEST_CAMERA = 2;
    /**
     * REQUEST_ALBUM is the permission request code. The 160, 161 and 162 codes are the ones
     * onActivityResult switches on: gallery pick, camera shot and finished crop.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    //裁剪图片存放Uri
    private Uri cropImageUri;
    //图片原来的Uri
    private Uri imageUri;

    /**
     * Fixed names mean each new crop or photo overwrites the previous file.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg"); //裁剪图片存放地址
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) { //这里返回的是data
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the current avatar stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://在相册中选取
                    if (hasSdcard()) { //这里的意思是检测当前设备是否有内存卡
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData())); //把相册返回的Uri转换成文件路径
                        if (Build.VERSION.SDK_INT >= 24) { //7.0及以上
                            newUri = FileProvider.getUriForFile(this, "com.example.shidiankeji.yuzhibo.fileprovider", new File(newUri.getPath()));
                        }
                        // Aspect ratio 1:1 and output 480x480. The crop is written to
                        // cropImageUri, and its result comes back as CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    } else {
                        Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST://调用照相机
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST://获取图片
                    // Reads the crop back from cropImageUri, which is set in both branches above.
                    // If it decodes to null, nothing is shown or uploaded.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示修剪后的照片
     *
     * @param bitmap 裁剪后的图片
     */
    private void showImages(Bitmap bitmap) {
        imageViewHead.setImageBitmap(bitmap);
        // The cropped image shows at once, before the upload succeeds. On success it is replaced
        // by the server copy.
        uploadPic(bitmap);
    }

    public static boolean hasSdcard() {
        // True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only counts
        // as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private String avtarPath;
    LoadingDialog dialog;

    private void uploadPic(Bitmap bitmap) {//把bitmap转换为文件

        // Naming the file with the current time in milliseconds gives each upload a distinct file
        // name, for example 1700000000000.
        File file = PhotoUtils.savePhoto(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        Log.i("file", "" + file);
        // If saving fails, no dialog is shown and no request is sent.
        if (file != null) {
            dialog = new LoadingDialog(mContext);
            dialog.show();
            Log.i("ss", "" + file);
            Http.http().upload(file + "").post().url("/api/common/upload.json").request(new HttpCallback<FileBean>() {
                @Override
                public void success(FileBean bean) {

                    // The server's path for the uploaded file is kept in avtarPath for setAvtar to
                    // post. The dialog stays open until setAvtar's request ends.
                    avtarPath = bean.getObject();
                    GlideUtil.loadAvatar(mContext, avtarPath, imageViewHead);
                    setAvtar();


                }

                @Override
                public void failure(String message) {
                    toast(message);
                    dialog.dismiss();
                }
            });
        }
    }

    public void setAvtar() {
        // Posts avtarPath as the avatar parameter. Both outcomes dismiss the dialog that uploadPic
        // opened, so this expects uploadPic to have created it.
        Http.http().post().url("/api/appUser/modify.json").params("avatar", avtarPath).request(new HttpCallback<UpadataNameBean>() {
            @Override
            public void success(UpadataNameBean bean) {
                toast(bean.getMessage());
                dialog.dismiss();
            }

            @Override
            public void failure(String message) {
                dialog.dismiss();
                toast(message);
            }
        });
    }

    public void getUserMessage() {//获取个人信息
        Http.http().post().url("/api/appUser/info.json").request(new HttpCallback<UserMessageBean>() {
            @Override
            public void success(UserMessageBean bean) {
                GlideUtil.loadAvatar(mContext, bean.getObject().getAvatar(), imageViewHead);
                tvNickName.setText(bean.getObject().getNickName());
                tvName.setText(bean.getObject().getNickName());
                tvPhone.setText("手机号:" + bean.getObject().getPhone());
                tvid.setText("id  " + bean.getObject().getId());
                // When no address is set, the address view keeps its layout text.
                if (bean.getObject().getAddress() != null) {
                    tvAdress.setText(bean.getObject().getAddress().getAddress());
                }
            }

            // On failure the views keep whatever they showed before.
            @Override
            public void failure(String message) {

            }
        });
    }

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        getUserMessage();
        super.onResume();
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window to 30% opacity. lighton sets it back to 1.0.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
}
