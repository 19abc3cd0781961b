/*
 * Shows and edits a child's profile: avatar, Chinese and English names, sex and English-learning
 * level. On start, initData loads the level options and, only after they arrive, getData fills the
 * views from the server. Pickers and name dialogs change only the on-screen text; upInfo later
 * turns that text back into codes and sends it together with imageUrl. Picking an avatar uploads
 * the file first, and on success stores the returned address in imageUrl and calls upInfo with end
 * false so the screen stays open. imageUrl is shared by getData, the upload callbacks,
 * restoreAvatar and upInfo.
 */
package com.example.teduparent.Ui.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dialog.NameDialog;
import com.example.teduparent.Dto.ImageDto;
import com.example.teduparent.Dto.InfoDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.PictureUtils;
import com.example.teduparent.Utils.Util;
import com.google.gson.Gson;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The view fields below are filled, and their click listeners set, by InfoActivity_ViewBinding;
 * they must not be used before binding or after unbind.
 */
public class InfoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_name_china)
    TextView tvNameChina;
    @BindView(R.id.ll_name_china)
    LinearLayout llNameChina;
    @BindView(R.id.tv_name_english)
    TextView tvNameEnglish;
    @BindView(R.id.ll_name_english)
    LinearLayout llNameEnglish;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_base)
    TextView tvBase;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Sexs holds two fixed labels and Bases holds the level labels from the server; the picker
     * reports a position that indexes straight into these lists.
     */
    private List<String> Sexs = new ArrayList<>();
    private List<String> Bases = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Last picked positions, so a reopened picker starts on the previous choice; they start at 0
     * and are not set from the loaded profile.
     */
    private int SexIndex = 0;
    private int BaseIndex = 0;
    /**
     * Local path of the last picked image, shown again once its upload succeeds.
     */
    private String LocationgURl = "";
    /**
     * Names from getData, given to NameDialog as its starting text; dialog edits change only the
     * TextViews, not these fields.
     */
    private String nameChina = "";
    private String nameEngliash = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("学生信息");
        setStatusBarColor("#ffffff");
        // initData calls getData from its success callback, so the profile loads only after the
        // level list does.
        initData();
    }

    @Override
    protected void onGetBundle(Bundle savedInstanceState) {

    }

    /**
     * Requests the profile for the uid stored in Hawk and the current session, then fills every
     * row from the response; a failure is only logged.
     */
    private void getData() {
        long timeInMillis = System.currentTimeMillis();
        String time = timeInMillis + "";
        String newSign = "";
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("uid", Hawk.get("uid").toString());
        paramsmap.put("sdk_token", Http.sessionId);
        paramsmap.put("time", time);
        Map<String, String> newmap = Util.sortByKeyAsc(paramsmap);
        for (Map.Entry<String, String> entry : newmap.entrySet()) {
            newSign = (newSign + entry.getKey() + "=" + entry.getValue() + "&");
        }
        newSign = Util.md5Decode32(newSign.substring(0, newSign.length() - 1) + "YOUR_SIGN_KEY");
        Api.MINEAPI.childrenInfo(Hawk.get("uid").toString(), Http.sessionId).enqueue(new CallBack<InfoDto>() {
            @Override
            public void success(InfoDto data) {
                GlideUtil.loadPicture(data.getHeadimgurl(), ivAvatar, R.mipmap.avatar);
                nameChina=data.getNickname_zh();
                nameEngliash=data.getNickname_en();
                tvNameChina.setText(data.getNickname_zh());
                tvNameEnglish.setText(data.getNickname_en());
                // Kept so upInfo can resend the current avatar address; concatenating with an
                // empty string gives the text "null" when the server sends no address.
                imageUrl ="" + data.getHeadimgurl();
                // Codes "1" to "6" map to fixed labels that upInfo maps back, so both places must
                // change together; any other code leaves the text as it is.
                if (data.getEn_level().equals("1")){
                    tvBase.setText("学过0-1年");
                }else if (data.getEn_level().equals("2")){
                    tvBase.setText("学过1-2年");
                }else if (data.getEn_level().equals("3")){
                    tvBase.setText("学过2-3年");
                }else if (data.getEn_level().equals("4")){
                    tvBase.setText("学过3-4年以上");
                }else if (data.getEn_level().equals("5")){
                    tvBase.setText("学过4-5年");
                }else if (data.getEn_level().equals("6")){
                    tvBase.setText("学过5年以上");
                }
                // Sex code "1" shows 男孩 and "2" shows 女孩, the same labels that Sexs holds and
                // upInfo converts back.
                if (data.getSex().equals("1")){
                    tvSex.setText("男孩");
                }else if (data.getSex().equals("2")){
                    tvSex.setText("女孩");
                }

            }

            @Override
            public void fail(String errorCode, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    /**
     * Fills the two sex labels, then asks for the list of type en_level; a failed request leaves
     * Bases empty and never calls getData, so the profile stays unloaded.
     */
    private void initData() {
        Sexs.clear();
        Sexs.add("男孩");
        Sexs.add("女孩");
        long timeInMillis = System.currentTimeMillis();
        String time = timeInMillis + "";
        String newSign = "";
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("type", "en_level");
        paramsmap.put("sdk_token", Http.sessionId);
        paramsmap.put("time", time);
        Map<String, String> newmap = Util.sortByKeyAsc(paramsmap);
        for (Map.Entry<String, String> entry : newmap.entrySet()) {
            newSign = (newSign + entry.getKey() + "=" + entry.getValue() + "&");
        }
        newSign = Util.md5Decode32(newSign.substring(0, newSign.length() - 1) + "YOUR_SIGN_KEY");
        Api.MINEAPI.getBaseList("en_level", Http.sessionId).enqueue(new CallBack<List<String>>() {
            @Override
            public void success(List<String> data) {
                // Clearing first keeps the list from growing if this request succeeds more than
                // once.
                Bases.clear();
                Bases.addAll(data);
                getData();
            }

            @Override
            public void fail(String errorCode, String msg) {
                LogUtil.e(TAG, msg.toString());
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_info;
    }

    /**
     * Each row opens its own editor; only tv_save sends data directly, and it sets end first so
     * upInfo's success shows a toast and closes the screen.
     */
    @OnClick({R.id.ll_avatar, R.id.ll_sex, R.id.ll_base, R.id.tv_save, R.id.ll_name_china, R.id.ll_name_english})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                show();
                break;
            case R.id.ll_sex:
                showPickerView("性别");
                break;
            case R.id.ll_base:
                showPickerView("英语基础");
                break;
            case R.id.tv_save:
                end = true;
                upInfo();
                break;
            case R.id.ll_name_china:
                // An empty name shows a toast and keeps the old text. The pattern matches any
                // character outside U+4E00 to U+9FA5; for the English name it matches any
                // non-letter.
                new NameDialog(InfoActivity.this, name -> {
                    if (name.equals("")){
                        showToast("请输入孩子中文名字");
                    }else {
                        tvNameChina.setText(name);
                    }
                }, "[^\u4E00-\u9FA5]","请编写孩子中文名",nameChina).show();
                break;
            case R.id.ll_name_english:
                new NameDialog(InfoActivity.this, name -> {
                    if (name.equals("")){
                        showToast("请输入孩子英文名字");
                    }else {
                        tvNameEnglish.setText(name);
                    }
                }, "[^a-zA-Z]","请编写孩子英文名",nameEngliash).show();
                break;

        }
    }

    private Dialog dialog;
    private FrameLayout mFLTakePhotos, mFLChoosePic;
    private TextView mFLCancel;
    private View inflate;

    /**
     * Builds a new bottom sheet on every call; each choice starts the camera or album and then
     * dismisses the sheet, while cancel only dismisses it.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_careme, null);
        mFLTakePhotos = inflate.findViewById(R.id.fl_takePhoto);
        mFLChoosePic = inflate.findViewById(R.id.fl_choosePic);
        mFLCancel = inflate.findViewById(R.id.tv_cancel);
        mFLTakePhotos.setOnClickListener(view -> {
            takePhoto();
            dialog.dismiss();
        });
        mFLChoosePic.setOnClickListener(view -> {
            openAlbum();
            dialog.dismiss();
        });
        mFLCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Widens the sheet to the full display width so it spans the bottom edge.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        dialog.show();
    }

    private void takePhoto() {
        PictureUtils.openCamera(this, REQUEST_TAKE_PHOTO);
    }

    private void openAlbum() {
        PictureUtils.openAluamOne(this, REQUEST_CHOOSE_PHOTO);
    }

    /**
     * Request codes for the two picker sources; onActivityResult treats both the same.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 1001;
    private static final int REQUEST_TAKE_PHOTO = 1002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the avatar and imageUrl unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_PHOTO:
            case REQUEST_TAKE_PHOTO:
                // Camera and album results are handled the same. Only the first selected item is
                // used; on Android 10+ its path is a content:// address, the file is its real path.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // The real path is used for the preview and the upload, while getPath is kept in
                // LocationgURl for showing again after the upload succeeds.
                String path = localMedia.get(0).getRealPath();
                LocationgURl = localMedia.get(0).getPath();
                Glide.with(this).load(path).into(ivAvatar);
                File file = new File(path);
                // The type comes from a substring test on the path: "/a/b.jpg" uploads as jpg,
                // while any path without "jpg" in it, such as "/a/b.png", uploads as png.
                if (path.contains("jpg")) {
                    uploadImage("jpg",file);
                } else {
                    uploadImage("png",file);
                }
                break;
        }
    }

    /**
     * Signs sdk_token and time, then posts the file as a multipart form to evaluating.uploadImage.
     * OkHttp runs both callbacks on its own thread, so view work goes through runOnUiThread.
     */
    public void uploadImage(String type,File file) {
        showLoading();
        long millis = System.currentTimeMillis();
        String timeStamp = "" + millis;
        String newSign = "";
        Map<String, String> newStringMap = new HashMap<>();
        newStringMap.put("sdk_token", Http.sessionId);
        newStringMap.put("time", timeStamp);
        // 按键名升序排序
        Map<String, String> m = Util.sortByKeyAsc(newStringMap);
        for (Map.Entry<String, String> entry : m.entrySet()) {
            newSign = (newSign + entry.getKey() + "=" + entry.getValue() + "&");
        }
        // The sorted pairs are joined as key=value&, the trailing & is cut and a fixed suffix
        // added before hashing; for sdk_token=abc and time=123 the hashed text is
        // "sdk_token=abc&time=123" plus that suffix.
        String sign = Util.md5Decode32(newSign.substring(0, newSign.length() - 1) + "YOUR_SIGN_KEY");
        OkHttpClient client = new OkHttpClient();
        RequestBody fileBody;
        // Picks the media type constant that matches the type chosen in onActivityResult.
        if (type.equals("jpg")) {
            fileBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        } else {
            fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
        }
        final MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sdk_token", Http.sessionId)
                .addFormDataPart("time", timeStamp)
                .addFormDataPart("sign", sign)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(Http.baseUrl + "user/?method=evaluating.uploadImage")
                .post(multipartBody)
                .build();

        LogUtil.e("--------------ImageUrl:" + file.getAbsolutePath());
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                LogUtil.e("失败：" + call.toString());
                // On a network failure the preview is replaced by the last server avatar.
                restoreAvatar();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoading();
                // A non-2xx status closes the response body and restores the previous avatar.
                if (!response.isSuccessful()) {
                    response.close();
                    restoreAvatar();
                    return;
                }
                String string = response.body().string();
                Gson gson = new Gson();
                LogUtil.e("成功：" + string.toString());
                ImageDto dataBean = gson.fromJson(string, ImageDto.class);
                // A response with no body data keeps imageUrl unchanged and restores the old
                // avatar.
                if (dataBean == null || dataBean.getData() == null) {
                    restoreAvatar();
                    return;
                }
                // imageUrl changes only here, so restoreAvatar always shows the last address the
                // server accepted or sent.
                imageUrl = dataBean.getData().getData();
                runOnUiThread(new Thread(){
                    @Override
                    public void run() {
                        LogUtil.e(TAG,"imageUrl:"+imageUrl);
                        Glide.with(InfoActivity.this).load(LocationgURl).into(ivAvatar);
                        // end false makes upInfo save the new avatar without the toast or finish
                        // that Save triggers.
                        end = false;
                        upInfo();
                    }
                });
            }
        });
    }

    /**
     * Reloads the last server avatar, with the default picture as placeholder, and tells the user
     * the upload failed; it posts to the UI thread because the upload callbacks call it from
     * OkHttp's thread.
     */
    private void restoreAvatar() {
        runOnUiThread(() -> {
            GlideUtil.loadPicture(imageUrl, ivAvatar, R.mipmap.avatar);
            showToast("头像上传失败");
        });
    }

    /**
     * Sends the whole form, changed or not. Labels are mapped back to codes, for example "学过2-3年"
     * becomes "3", and both "学过3-4年" and "学过3-4年以上" become "4". Text that matches no label,
     * including empty text, is sent unchanged.
     */
    private void upInfo() {
        String Base = tvBase.getText().toString();
        if (Base.equals("学过0-1年")){
            Base="1";
        }else if (Base.equals("学过1-2年")){
            Base="2";
        }else if (Base.equals("学过2-3年")){
            Base="3";
        }else if (Base.equals("学过3-4年") || Base.equals("学过3-4年以上")){
            Base="4";
        }else if (Base.equals("学过4-5年")){
            Base="5";
        }else if (Base.equals("学过5年以上")){
            Base="6";
        }
        String sex = tvSex.getText().toString();
        if (sex.equals("男孩")){
            sex="1";
        }else if (sex.equals("女孩")){
            sex="2";
        }
        String name_zh=tvNameChina.getText().toString();
        String name_en=tvNameEnglish.getText().toString();
        long timeInMillis = System.currentTimeMillis();
        String time = timeInMillis + "";
        String newSign = "";
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.clear();
        paramsmap.put("uid", Hawk.get("uid").toString());
        paramsmap.put("nickname_zh",name_zh);
        paramsmap.put("nickname_en",name_en);
        paramsmap.put("en_level", Base);
        paramsmap.put("sex", sex);
        paramsmap.put("headimgurl", imageUrl);
        paramsmap.put("sdk_token", Http.sessionId);
        paramsmap.put("time", time);
        Map<String, String> newmap = Util.sortByKeyAsc(paramsmap);
        for (Map.Entry<String, String> entry : newmap.entrySet()) {
            newSign = (newSign + entry.getKey() + "=" + entry.getValue() + "&");
        }
        newSign = Util.md5Decode32(newSign.substring(0, newSign.length() - 1) + "YOUR_SIGN_KEY");
        // The same request saves both after Save and after an avatar upload; end decides which of
        // the two the success handler treats it as.
        Api.MINEAPI.updateBabyInformation(Hawk.get("uid").toString(),name_zh,name_en, Base, sex, imageUrl, Http.sessionId).enqueue(new CallBack<InfoDto>() {
            @Override
            public void success(InfoDto data) {
                if (end) {
                    showToast("保存信息成功");
                    finish();
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                // A failed save is only logged; the screen stays open and the user gets no
                // message.
                LogUtil.e(msg.toString());
            }
        });
    }



    private String TAG = "InfoActivity";
    private String imageUrl;
    /**
     * Set to true by Save and to false by the upload path just before each upInfo call.
     */
    private boolean end = false;

    /**
     * The title also picks the list: "性别" uses Sexs, and any other title uses Bases. The choice
     * writes the label into its row and remembers its position.
     */
    private void showPickerView(String str) {
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if (str.equals("性别")) {
                tvSex.setText(Sexs.get(options1));
                SexIndex = options1;
            } else {
                tvBase.setText(Bases.get(options1));
                BaseIndex = options1;

            }
        })
                .setCancelColor(Color.parseColor("#6279FE"))
                .setSubmitColor(Color.parseColor("#6279FE"))
                .setTitleText(str)
                .setDividerColor(Color.parseColor("#C3C3C3"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Options are set after build, and the picker starts at the last chosen position.
        if (str.equals("性别")) {
            pvOptions.setPicker(Sexs);
            pvOptions.setSelectOptions(SexIndex);
        } else {
            pvOptions.setPicker(Bases);
            pvOptions.setSelectOptions(BaseIndex);
        }
        pvOptions.show();
    }

    /**
     * Each time the screen resumes it broadcasts command 13 with action
     * "MusicService.ACTTION_CONTROL" to whatever receiver handles that action.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent1 = new Intent("MusicService.ACTTION_CONTROL");
        intent1.putExtra("command", 13);
        sendBroadcast(intent1);
    }
}
