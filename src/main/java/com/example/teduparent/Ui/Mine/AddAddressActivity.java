/*
 * Lets the user create, edit or delete one shipping address. The launching bundle picks the mode:
 * with "add" true the form starts empty and delete is hidden; otherwise the passed AddressDto
 * fills the form and supplies the id. A three-level province, city and district picker is fed by
 * lists built from LocationUtils, and each confirmation writes the three region codes and the area
 * text. The check mark's visibility holds the default flag. Save checks the form, builds a
 * signature string and calls the add or update API; a successful save or delete shows a toast and
 * closes the screen.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.AddressDto;
import com.example.teduparent.Dto.AreaDto;
import com.example.teduparent.Dto.CityDto;
import com.example.teduparent.Dto.ProvinceDto;
import com.example.teduparent.R;
import com.example.teduparent.Utils.LocationUtils;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 新增/编辑收货地址
 **/
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_address)
    ImageView ivAddress;

    /**
     * Set only from the bundle and read only in edit mode, so when "add" is false the bundle must
     * carry it or init fails on its getters.
     */
    private AddressDto addressDto;
    private boolean add;

    /**
     * Server id of the address being edited, as text. It stays null in add mode; add() never sends
     * it, and delete is reachable only from the edit-mode button.
     */
    private String id;
    /**
     * Validation only checks that this is non-empty. The picker stores the three names run
     * together, while tvArea shows them separated by spaces.
     */
    private String area;
    /**
     * Region codes sent to the server. They are filled from the existing address in edit mode and
     * overwritten by each picker confirmation.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String TAG = "AddAddressActivity";

    @Override
    protected void onGetBundle(Bundle bundle) {
        //是否为新增地址
        add = bundle.getBoolean("add", false);
        // A missing key gives false, so a bundle without "add" opens the screen in edit mode.
        addressDto = (AddressDto) bundle.getSerializable("addressDto");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor("#ffffff");
        if (add) {
            //新增地址
            tvDelete.setVisibility(View.GONE);
            setTitle("新增收货地址");
        } else {
            //编辑地址
            setTitle("编辑收货地址");
            tvDelete.setVisibility(View.VISIBLE);
            etName.setText(addressDto.getConsignee());
            etPhone.setText(addressDto.getPhone());
            tvArea.setText(LocationUtils.getAreaName(addressDto.getArea(), this));
            etAddress.setText(addressDto.getAddress());
            // Only the value 1 shows the check mark; any other value counts as not default. The
            // mark's visibility later becomes is_default.
            if (addressDto.getIs_default() == 1) {
                ivAddress.setVisibility(View.VISIBLE);
            } else {
                ivAddress.setVisibility(View.GONE);
            }
            provinceCode = addressDto.getProvince();
            cityCode = addressDto.getCity();
            areaCode = addressDto.getArea();
            // Appending "" turns the numeric id into the string that the update and delete calls
            // take.
            id = addressDto.getId() + "";
            area = LocationUtils.getAreaName(addressDto.getArea(), this);
        }

        tvRight.setText("保存");
        tvRight.setTextColor(Color.parseColor("#6279FE"));
        //保存地址
        tvRight.setOnClickListener(v -> {
            if (add) {
                add();
            } else {
                edit();
            }
        });

        // Must run before setPicker below, which receives these lists; the picker is built once
        // per screen.
        initData();
        // The three positions index the parallel lists as mData1[p], mData2[p][c] and
        // mData3[p][c][d]. City and district codes are looked up by names joined together, e.g.
        // province name + city name, so a city name alone does not select its code.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            Index1 = options1;
            Index2 = options2;
            Index3 = options3;
            provinceCode = LocationUtils.getProvinceId(mData1.get(options1), this);
            cityCode = LocationUtils.getCityId(mData1.get(options1) + mData2.get(options1).get(options2), this);
            areaCode = LocationUtils.getAreaId(mData1.get(options1) + mData2.get(options1).get(options2) + mData3.get(options1).get(options2).get(options3), this);
            LogUtil.e(TAG, "provinceCode:" + provinceCode + "  cityCode:" + cityCode + "  areaCode:" + areaCode);
            area = mData1.get(options1) + mData2.get(options1).get(options2) + mData3.get(options1).get(options2).get(options3);
            tvArea.setText(mData1.get(options1) + " " + mData2.get(options1).get(options2) + " " + mData3.get(options1).get(options2).get(options3));
        })
                .setCancelColor(Color.parseColor("#CCCCCC"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#FFB022"))//确定按钮文字颜色

                .setDividerColor(Color.parseColor("#C3C3C3"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//滚轮文字的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(true, true, true)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Index1..Index3 are still 0 here, so the first province, its first city and that city's
        // first district start selected.
        pvOptions.setPicker(mData1, mData2, mData3);//设置选择数据
        pvOptions.setSelectOptions(Index1, Index2, Index3);//设置默认选中项

    }

    //修改收货地址
    private void edit() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        int isDefault;
        if (ivAddress.getVisibility() == View.VISIBLE) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }

        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast.
        if (name.equals("")) {
            showToast("请输入收货人名字");
            return;
        }
        if (phone.equals("")) {
            showToast("请输入收货人号码");
            return;
        }
        // Only the character count is tested: exactly 11 passes, and 10 or 12 stops here.
        if (phone.length() != 11) {
            showToast("请输入正确的号码");
            return;
        }
        // In add mode area stays null until a region is picked; in edit mode it comes from the
        // stored district code.
        if (area == null || area.equals("")) {
            showToast("请选择收货人所在地区");
            return;
        }
        if (address.equals("")) {
            showToast("请输入收货人详细地址");
            return;
        }

        String time = System.currentTimeMillis() + "";
        String sign = "";

        // 创建集合对象
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("consignee", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("province", provinceCode);
        map.put("city", cityCode);
        map.put("area", areaCode);
        map.put("id", id);
        map.put("is_default", "" + isDefault);
        map.put("time", time);

        // Joins key=value& pairs in the order Util.sortByKeyAsc returns; update differs from add
        // only by the extra "id" entry.
        for (Map.Entry<String, String> m : Util.sortByKeyAsc(map).entrySet()) {
            sign += (m.getKey() + "=" + m.getValue() + "&");
        }
        // Drops the last '&', appends the fixed key text and hashes the result with
        // Util.md5Decode32.
        sign = Util.md5Decode32(sign.substring(0, sign.length() - 1) + "YOUR_SIGN_KEY");


        showLoading();
        // The loading indicator shown just before is dismissed in both callbacks.
        Api.MINEAPI.addressUpdate(Http.sessionId, name, phone, provinceCode, cityCode, areaCode, address, isDefault + "", id)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String object) {
                        dismissLoading();
                        showToast("编辑地址成功");
                        // Finishing returns to the list screen, whose onResume reloads the
                        // addresses.
                        finish();
                    }

                    @Override
                    public void fail(String code, String msg) {
                        LogUtil.e(msg.toString());
                        dismissLoading();
                        showToast(msg);

                    }
                });

    }

    //新增收货地址
    private void add() {

        // Same reads and checks as edit(). No id is read or sent, so the server is asked to create
        // a new record.
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        int isDefault;
        if (ivAddress.getVisibility() == View.VISIBLE) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }

        if (name.equals("")) {
            showToast("请输入收货人名字");
            return;
        }
        if (phone.equals("")) {
            showToast("请输入收货人号码");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的号码");
            return;
        }
        if (area == null || area.equals("")) {
            showToast("请选择收货人所在地区");
            return;
        }
        if (address.equals("")) {
            showToast("请输入收货人详细地址");
            return;
        }

        String time = System.currentTimeMillis() + "";
        String sign = "";

        // 创建集合对象
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("consignee", name);
        map.put("phone", phone);
        map.put("address", address);
        map.put("province", provinceCode);
        map.put("city", cityCode);
        map.put("area", areaCode);
        map.put("is_default", isDefault + "");
        map.put("time", time);

        for (Map.Entry<String, String> m : Util.sortByKeyAsc(map).entrySet()) {
            sign += (m.getKey() + "=" + m.getValue() + "&");
        }
        sign = Util.md5Decode32(sign.substring(0, sign.length() - 1) + "YOUR_SIGN_KEY");


        showLoading();
        // is_default goes as "1" or "0", taken from the check mark's visibility.
        Api.MINEAPI.addressAdd(Http.sessionId, name, phone, provinceCode, cityCode, areaCode, address, isDefault + "")
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String object) {
                        dismissLoading();
                        showToast("添加地址成功");
                        finish();
                    }

                    @Override
                    public void fail(String code, String msg) {
                        LogUtil.e(msg.toString());
                        dismissLoading();
                        showToast(msg);

                    }
                });


    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_address;
    }


    private OptionsPickerView pvOptions;
    private List<String> mData1 = new ArrayList<>();
    private List<List<String>> mData2 = new ArrayList<>();
    private List<List<List<String>>> mData3 = new ArrayList<>();
    private int Index1 = 0, Index2 = 0, Index3 = 0;

    /**
     * Fills the three picker lists from LocationUtils.getAllProvince in one pass. Each province
     * adds one entry to all three top-level lists, and each city adds one name and one district
     * list, so positions stay aligned.
     */
    private void initData() {
        List<ProvinceDto.AllBean> data = LocationUtils.getAllProvince(this);
        String area1, area2;
        for (ProvinceDto.AllBean allBean : data) {
            area1 = allBean.getName();
            mData1.add(area1);
            List<CityDto> sub = allBean.getSub();
            List<String> mThirdList2 = new ArrayList<>();
            List<List<String>> mThirdList3 = new ArrayList<>();
            for (int i = 0; i < sub.size(); i++) {
                CityDto cityDto = sub.get(i);
                area2 =cityDto.getName();
                mThirdList2.add(area2);
                List<String> threeList = new ArrayList<>();
                // A city whose sub is null or empty still gets an empty district list, so
                // mData3[p][c] exists for every city.
                if (cityDto.getSub() != null && cityDto.getSub().size() != 0) {
                    for (AreaDto areaDto : cityDto.getSub()) {
                        threeList.add(areaDto.getName());
                    }
                }
                mThirdList3.add(threeList);
            }
            mData2.add(mThirdList2);
            mData3.add(mThirdList3);
        }
    }

    /**
     * AddAddressActivity_ViewBinding routes clicks on all three views here.
     */
    @OnClick({R.id.ll_area, R.id.rl_default, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the phone field's window token so it does not cover the
                // picker.
                imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);

                pvOptions.show();
                break;
            case R.id.rl_default:
                //设为默认地址
                if (ivAddress.getVisibility() == View.VISIBLE) {
                    ivAddress.setVisibility(View.GONE);
                } else {
                    ivAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delete:
                //删除收获地址
                delete();
                break;
        }
    }

    /**
     * Signs sdk_token, time and id the same way save does, then calls addressDel with the session
     * id and address id.
     */
    private void delete() {
        long time = System.currentTimeMillis();
        String sign = "";
        String timeStamp = time + "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("time", timeStamp);
        map.put("id", id);


        for (Map.Entry<String, String> m : Util.sortByKeyAsc(map).entrySet()) {
            sign += (m.getKey() + "=" + m.getValue() + "&");
        }
        sign = Util.md5Decode32(sign.substring(0, sign.length() - 1) + "YOUR_SIGN_KEY");


        showLoading();
        Api.MINEAPI.addressDel(Http.sessionId, id)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String object) {
                        dismissLoading();
                        showToast("删除地址成功");
                        finish();
                    }

                    @Override
                    public void fail(String code, String msg) {
                        LogUtil.e(msg.toString());
                        dismissLoading();
                        showToast(msg);

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sends a broadcast with this action and command extra 13 each time the screen comes to
        // the front.
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }

}
