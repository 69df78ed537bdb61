/*
 * Profile screen that loads the user's info from the server, merges it into the cached User held
 * by UserManager, and shows each field in a TextView. Tapping a row edits that field. Pickers and
 * sheets set the text directly. Other screens (NickNameActivity, SelectCityActivity,
 * UserIntroduceActivity) report back through events that onEvent writes into the matching view.
 * Nothing is saved until the title bar's right button, when changeUserInfo sends every view's
 * current text, plus the cropped avatar if one was chosen. The avatar goes through permission
 * check, source sheet, camera or album, then system crop, with each step's result routed through
 * onActivityResult by request code.
 */
package com.mitano.businessspeed.module.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.User;
import com.mitano.businessspeed.component.account.UserManager;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.observer.ResponseSubscriber;
import com.mitano.businessspeed.component.net.response.HttpResponse;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.titlebar.OnClickMenuListener;
import com.mitano.businessspeed.component.titlebar.TitleBar;
import com.mitano.businessspeed.component.toast.Toasts;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.domain.BaseBean;
import com.mitano.businessspeed.module.net.NetDataRepo;
import com.mitano.businessspeed.utils.ImagePathUtils;
import com.mitano.businessspeed.utils.ProviderUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    TitleBar mTitleBar;
    ImageView mHead;
    TextView mNickName;
    TextView mGender;
    TextView mDiQu;
    TextView mJianJie;
    TextView mEmail;
    TextView mAddress;
    TextView mZipCode;
    TextView mEducation;
    TextView mShengr;

    /**
     * File the camera writes the full photo to, named by the current time in milliseconds.
     */
    private File cameraSavePath;//拍照照片路径
    /**
     * Points the camera at cameraSavePath; kept as a field because onActivityResult hands this uri
     * to the crop step, not the camera's returned intent.
     */
    private Uri uri;
    /**
     * Fixed crop output location; each crop overwrites the same small.jpg.
     */
    private Uri uritempFile;

    /**
     * Request codes that let onActivityResult tell camera, album and crop results apart.
     */
    private final int SELECT_CAMERA = 0X85;
    private final int SELECT_PHOTO = 0X86;
    private final int PHOTO_CROP = 0X87;
    /**
     * Path of the cropped avatar; set only after a successful crop, and changeUserInfo uploads an
     * avatar only when it is non-empty.
     */
    private String mImgPath;

    public static void start(Context contet) {
        Intent intent = new Intent(contet, UserInfoActivity.class);
        contet.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips the view setup and the fetch, which both dereference the current
        // user; this screen closes, as it would stay empty.
        if (UserManager.get().getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        initView();
        // The views are filled only when this fetch succeeds, through setViewData.
        getUserInfo();
    }

    private void initView() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                // The right title button is the only place edits are sent to the server.
                changeUserInfo();
            }
        });
    }

    /**
     * Reads from UserManager's cached user rather than the response, so it must run after
     * getUserInfo has merged the fetched fields.
     */
    private void setViewData(){
        User user = UserManager.get().getCurrentUser();
        mNickName.setText(user.getNickname());
        // Any gender other than "male", null included, shows 女. changeUserInfo maps 男 back to
        // "male" and everything else to "female".
        mGender.setText("male".equals(user.getGender())? "男" : "女");
        mDiQu.setText(user.getCity());
        mJianJie.setText(user.getDescription());
        mEmail.setText(user.getEmail());
        mAddress.setText(user.getAddress());
        mZipCode.setText(user.getZip_code());
        mEducation.setText(user.getEducation());
        mShengr.setText(user.getBirthday());

        if (!TextUtils.isEmpty(user.getAvatar())){
            String url = "";
            // A relative avatar path gets the API base URL prefixed, e.g. "/upload/a.jpg" becomes
            // base URL plus that path. A value containing "http" anywhere is loaded as is.
            if (!user.getAvatar().contains("http") && !user.getAvatar().contains("https")) {
                url = API.getBaseUrl() + user.getAvatar();
            } else {
                url = user.getAvatar();
            }
            // Both the placeholder and the error image are the default head, so a failed load
            // still shows a head icon.
            Glide.with(mHead.getContext()).load(url)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .placeholder(R.drawable.ic_default_head)
                    .error(R.drawable.ic_default_head).into(mHead);
        }
    }

    void onClick(View view) {
        // Dispatches by the tapped row's view id. Each case either opens an editor whose result
        // comes back through onEvent, or sets the view text directly from a picker.
        switch (view.getId()) {
            case R.id.v_touxiang_layout:
                //修改头像
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // The image source sheet opens only if storage and camera are both granted; on
                // denial nothing happens.
                checkPermission(1000, permissions, new permissionsCallBack() {
                    @Override
                    public void permissionsResult(boolean isSuc) {
                        if (isSuc){
                            showSelectImgDialog();
                        }
                    }
                });
                break;
            case R.id.v_nicheng_layout:
                //修改昵称
                NickNameActivity.start(this,NickNameActivity.TITLE_NICKNAME,mNickName.getText().toString().trim());
                break;
            case R.id.v_xingbie_layout:
                //修改性别
                QMUIBottomSheet.BottomListSheetBuilder genderSheet = new QMUIBottomSheet.BottomListSheetBuilder(UserInfoActivity.this);
                genderSheet.addItem("男");
                genderSheet.addItem("女");
                genderSheet.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The tag is the item's text, 男 or 女, which is exactly what changeUserInfo
                        // maps to the API value.
                        mGender.setText(tag);
                    }
                });
                genderSheet.build().show();
                break;
            case R.id.v_diqu_layout:
                //修改地区
                SelectCityActivity.start(this,null,null);
                break;
            case R.id.v_jianjie_layout:
                //修改简介
                UserIntroduceActivity.start(this);
                break;
            case R.id.v_email_layout:
                //修改邮箱
                NickNameActivity.start(this,NickNameActivity.TITLE_EMAIL,mEmail.getText().toString().trim());
                break;
            case R.id.v_address_layout:
                //家庭住址
                NickNameActivity.start(this,NickNameActivity.TITLE_ADDRESS,mAddress.getText().toString().trim());
                break;
            case R.id.v_zip_code_layout:
                //邮编
                NickNameActivity.start(this,NickNameActivity.TITLE_ZIP_CODE,mZipCode.getText().toString().trim());
                break;
            case R.id.v_education_layout:
                //学历
                QMUIBottomSheet.BottomListSheetBuilder educationSheet = new QMUIBottomSheet.BottomListSheetBuilder(UserInfoActivity.this);
                educationSheet.addItem("博士研究生");
                educationSheet.addItem("硕士研究生");
                educationSheet.addItem("本科");
                educationSheet.addItem("专科");
                educationSheet.addItem("中等教育程度及以下");
                educationSheet.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        mEducation.setText(tag);
                    }
                });
                educationSheet.build().show();
                break;
            case R.id.v_shengr_layout:
                //生日
                TimePickerView pvTime = new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The setType flags below show year, month and day only, and the date is
                        // stored as yyyy-MM-dd text.
                        mShengr.setText(TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime.show();
                break;
        }
    }

    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }

        // Every handled action carries its text under "data". Region results are put with
        // putSerializable as a String, which getString still returns.
        Bundle bundle = event.getBundle();
        String data = bundle.getString("data");
        switch (event.getAction()) {
            case Actions.REGION_SELECT:
                //地址
                mDiQu.setText(data);
                break;
            // The title constants given to NickNameActivity double as event actions, so one case
            // per edited field routes the text to its view.
            case NickNameActivity.TITLE_NICKNAME:
                mNickName.setText(data);
                break;
            case Actions.INTRODUCE_EDIT:
                mJianJie.setText(data);
                break;
            case NickNameActivity.TITLE_EMAIL:
                mEmail.setText(data);
                break;
            case NickNameActivity.TITLE_ADDRESS:
                mAddress.setText(data);
                break;
            case NickNameActivity.TITLE_ZIP_CODE:
                mZipCode.setText(data);
                break;
            default:

                break;
        }
    }

    /**
     * 修改用户信息
     */
    private void changeUserInfo() {
        // All fields are read from the views, so picker and event edits are sent even though
        // nothing else stores them. Every field is sent on each save.
        String nickName = mNickName.getText().toString().trim();
        String gender = mGender.getText().toString().trim();
        String introduce = mJianJie.getText().toString().trim();
        String diqu = mDiQu.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        String zipCode = mZipCode.getText().toString().trim();
        String education = mEducation.getText().toString().trim();
        String birthday = mShengr.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("gender", "男".equals(gender)?"male":"female");
        params.put("nickname", nickName);
        params.put("description", introduce);
        params.put("city", diqu);
        if (!TextUtils.isEmpty(mImgPath)){
            // The cropped JPEG file is read fully into memory, base64-encoded and prefixed as a
            // data URI, e.g. "data:image/jpg;base64," followed by the encoded bytes.
            params.put("avatar", "data:image/jpg;base64," + EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(mImgPath)));
        }
        params.put("email", email);
        params.put("address", address);
        params.put("zip_code", zipCode);
        params.put("education", education);
        params.put("birthday", birthday);
        NetDataRepo.newInstance().changeUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseBean>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseBean>> response) {
                        if (response!=null){
                            // Only a toast follows success; the cached User in UserManager is
                            // refreshed only by getUserInfo.
                            Toasts.showLong("更新成功");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        NetDataRepo.newInstance().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        if (response!=null){
                            User userinfo = response.body().data;
                            // A response without a non-empty id is ignored. Fields are copied onto
                            // the existing cached user, so any field not listed here keeps its
                            // cached value.
                            if (userinfo!=null && !TextUtils.isEmpty(userinfo.getId())){
                                User user = UserManager.get().getCurrentUser();
                                user.setAvatar(userinfo.getAvatar());
                                user.setNickname(userinfo.getNickname());
                                user.setGender(userinfo.getGender());
                                user.setCity(userinfo.getCity());
                                user.setDescription(userinfo.getDescription());
                                // The server's vip_time is stored under the cached user's VIP end
                                // time.
                                user.setVipEndTime(userinfo.getVip_time());;
                                user.setEmail(userinfo.getEmail());
                                user.setAddress(userinfo.getAddress());
                                user.setZip_code(userinfo.getZip_code());
                                user.setEducation(userinfo.getEducation());
                                user.setBirthday(userinfo.getBirthday());
                                // The merged user is stored before setViewData, which reads it
                                // back from UserManager.
                                UserManager.get().setCurrentUser(user);
                                setViewData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Toasts.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 选择头像
     */
    private void showSelectImgDialog() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.addItem("系统相机");
        builder.addItem("系统相册");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // Any item other than the camera one opens the album.
                if ("系统相机".equals(tag)) {
                    goCamera();
                } else {
                    goPhotoAlbum();
                }
            }
        });
        builder.build().show();
    }

    private void goCamera() {
        // Each capture gets a new timestamped file in the root of external storage.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将File对象转换为Uri并启动照相程序
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result arrives in onActivityResult as SELECT_CAMERA.
        startActivityForResult(intent, SELECT_CAMERA);
    }

    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving any earlier mImgPath in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_CAMERA:
                // With EXTRA_OUTPUT set, the photo is in the file behind the stored uri, so that
                // uri is cropped rather than anything in data.
                photoClip(uri);
                break;
            case SELECT_PHOTO:
                // The album returns the chosen image's URI in the result intent.
                photoClip(data.getData());
                break;
            case PHOTO_CROP:
                //获取裁剪后的图片，并显示出来
                mImgPath = ImagePathUtils.getRealPathFromUri(this, uritempFile);
                Glide.with(mHead.getContext()).load(mImgPath).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(mHead);
                break;
        }
    }

    /**
     * 裁剪图片
     */

    private void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Lets the crop app read a FileProvider content URI coming from the camera branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        //设置为true直接返回bitmap格式
        intent.putExtra("return-data", true);
        // The crop writes to small.jpg in external storage, the file PHOTO_CROP then reads.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The result returns to onActivityResult as PHOTO_CROP.
        startActivityForResult(intent, PHOTO_CROP);

    }

}
