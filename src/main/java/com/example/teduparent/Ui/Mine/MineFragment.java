/*
 * Runs the "mine" tab. Each time it resumes, it either fills the header and counters for a
 * logged-in session or resets them to a logged-out state. When logged in, getData shows either a
 * one-time cached profile or the server's profile. getURLDate stores the link set that later taps
 * pass to other screens. A single click handler sends logged-out users to login and otherwise
 * opens the chosen screen with the stored values. Those fields are filled asynchronously, so a tap
 * made before the response arrives passes null values.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.MineDto;
import com.example.teduparent.Dto.UrlsDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Auth.LoginActivity;
import com.example.teduparent.Ui.Home.WorksActivity;
import com.example.teduparent.Ui.WebViewActivity;
import com.example.teduparent.Utils.Util;
import com.library.AMSConfig;
import com.library.activity.BaseFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;
import com.library.utils.glide.GlideUtil;
import com.library.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    @BindView(R.id.ll_leave)
    LinearLayout llLeave;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_share2)
    LinearLayout llShare2;

    /**
     * Each setting_* link is written only by getURLDate's success callback and passed as "URL" to
     * WebViewActivity. Until the first response arrives, each one is null.
     */
    private String setting_orders;
    private String setting_rests;
    private String setting_myclass;
    private String setting_suggest;
    private String setting_feedback;
    /**
     * Set from either the cached profile or the server profile, and handed to MallActivity as
     * "integral".
     */
    private String integral;
    /**
     * Passed as it is to ShareActivity; null until the link set has loaded.
     */
    private UrlsDto.InvitationBean Invitationdto;
    private String TAG = MineFragment.class.getSimpleName();
    /**
     * Taken from getSetting_jiazhang in the link response and handed to ImageActivity as
     * "imageUrl".
     */
    private String imagUrl;

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Refreshes on every resume rather than once in init, so coming back from the login screen or
     * another page shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty session id is the logged-out state checked here and in every click branch.
        if (!Http.sessionId.equals("")) {
            getData();
            getURLDate();
            sendBroadcast(13);
        } else {
            // The logged-out reset puts zeros in the counters, the default avatar, a
            // login/register label in the name view, and hides the edit link.
            tvCourse.setText("0");
            tvOrder.setText("0");
            tvWorks.setText("0");
            GlideUtil.loadPicture(R.mipmap.avatar, ivAvatar);
            tvName.setText("登录/注册");
            tvEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and hashes a signing string from sdk_token, partner_id "1" and time, the same way as
     * getData, then fetches the link set with partner id "1". It writes only fields, so nothing on
     * screen changes until one of them is tapped.
     */
    private void getURLDate() {
        long ts = System.currentTimeMillis();
        String time = "" + ts;
        String shal = "";
        Map<String, String> map = new HashMap<>();
        map.put("sdk_token", Http.sessionId);
        map.put("partner_id", "1");
        map.put("time", time);

        Map<String, String> map1 = Util.sortByKeyAsc(map);
        for (Map.Entry<String, String> entry : map1.entrySet()) {
            shal = shal + entry.getKey() + "=" + entry.getValue() + "&";
        }
        shal = shal.substring(0, shal.length() - 1);
        shal = shal + "SIGN_SALT_PLACEHOLDER";
        // the signature is computed but not sent with the request
        Util.md5Decode32(shal);

        Api.AUTHAPI.urls("1", Http.sessionId).enqueue(new CallBack<UrlsDto>() {
            @Override
            public void success(UrlsDto data) {
                setting_orders = data.getSetting_orders();
                setting_rests = data.getSetting_rests();
                setting_myclass = data.getSetting_myclass();
                setting_suggest = data.getSetting_suggest().toString();
                setting_feedback = data.getSetting_feedback();
                Invitationdto = data.getInvitation();
                imagUrl = data.getSetting_jiazhang();
            }

            @Override
            public void fail(String errCode, String errMsg) {
                LogUtil.e(errMsg.toString());
            }
        });
    }

    private void getData() {
        // A non-null cached username means the profile was just filled in elsewhere, so it is
        // shown without a request.
        if (AMSConfig.Username != null) {
            tvEdit.setVisibility(View.VISIBLE);
            tvCourse.setText("" + AMSConfig.Surplus_class_hou);
            GlideUtil.loadPicture(AMSConfig.Headimgurl, ivAvatar, R.mipmap.avatar);
            tvName.setText(AMSConfig.Username + "家长");
            integral = AMSConfig.Integral;
            tvOrder.setText("" + AMSConfig.Order_total);
            tvWorks.setText("" + AMSConfig.Book_total);
            // Clearing the username makes the cache single-use: the first resume after it is
            // filled shows cached values, and every later resume takes the else branch and asks
            // the server.
            AMSConfig.Username = null;
        } else {
            // Same signing pattern as getURLDate, with only sdk_token and time in the map.
            long ts = System.currentTimeMillis();
            String time = "" + ts;
            String shal = "";
            Map<String, String> map = new HashMap<>();
            map.put("sdk_token", Http.sessionId);
            map.put("time", time);

            Map<String, String> map1 = Util.sortByKeyAsc(map);
            for (Map.Entry<String, String> entry : map1.entrySet()) {
                shal = shal + entry.getKey() + "=" + entry.getValue() + "&";
            }
            shal = shal.substring(0, shal.length() - 1);
            shal = shal + "SIGN_SALT_PLACEHOLDER";
            // the signature is computed but not sent with the request
            Util.md5Decode32(shal);

            // On success, fills the same views as the cached branch, this time from the server's
            // baby info, with the same fixed suffix after the nickname.
            Api.MINEAPI.mine(Http.sessionId).enqueue(new CallBack<MineDto>() {
                @Override
                public void success(MineDto data) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvCourse.setText("" + data.getBabe_info().getSurplus_class_hour());
                    GlideUtil.loadPicture(data.getBabe_info().getHeadimgurl(), ivAvatar, R.mipmap.avatar);
                    tvName.setText(data.getBabe_info().getNickname_en() + "家长");
                    integral = data.getBabe_info().getIntegral();
                    tvOrder.setText("" + data.getBabe_info().getOrder_total());
                    tvWorks.setText("" + data.getBabe_info().getBook_total());
                }

                @Override
                public void fail(String errCode, String errMsg) {
                    LogUtil.e(errMsg.toString());
                }
            });
        }
    }


    /**
     * One handler serves every listed id, including ll_works and ll_download, which have no bound
     * field. A fresh Bundle is built for each tap and filled only by the branches that pass
     * extras.
     */
    @OnClick({R.id.tv_name, R.id.tv_edit,
            R.id.iv_avatar, R.id.ll_course, R.id.ll_order,
            R.id.ll_works, R.id.ll_address, R.id.ll_integral, R.id.ll_leave,
            R.id.ll_share, R.id.ll_class, R.id.ll_feedback, R.id.iv_message, R.id.ll_setting, R.id.ll_download, R.id.ll_share2})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Only acts for logged-out users; when a session exists, tapping the name does
            // nothing.
            case R.id.tv_name:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                }
                break;
            // The message icon and the settings row both open SettingActivity.
            case R.id.iv_message:
            case R.id.ll_setting:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {

                    startActivity(null, SettingActivity.class);
                }
                break;
            case R.id.ll_download:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("imageUrl", imagUrl);
                    startActivity(bundle, ImageActivity.class);
                }
                break;
            // Feedback opens the suggestion link as the main URL and also passes a feedback flag
            // and the separate feedback link.
            case R.id.ll_feedback:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("URL", setting_suggest);
                    bundle.putBoolean("feedback", true);
                    bundle.putString("feedbackUrl", setting_feedback);
                    startActivity(bundle, WebViewActivity.class);
                    // Command 14 is broadcast only after opening the web-view or share screens,
                    // while onResume broadcasts 13.
                    sendBroadcast(14);
                }

                break;
            case R.id.ll_class:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("URL", setting_myclass);
                    startActivity(bundle, WebViewActivity.class);
                    sendBroadcast(14);
                }
                break;
            // Both share entries take the same path and pass the invitation object.
            case R.id.ll_share:
            case R.id.ll_share2:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putSerializable("Invitationdto", Invitationdto);
                    startActivity(bundle, ShareActivity.class);
                    sendBroadcast(14);
                }
                break;
            case R.id.ll_leave:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("URL", setting_rests);
                    startActivity(bundle, WebViewActivity.class);
                    sendBroadcast(14);
                }
                break;
            case R.id.ll_integral:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("integral", integral);
                    startActivity(bundle, MallActivity.class);
                }
                break;
            case R.id.ll_address:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, AddressActivity.class);
                }
                break;
            case R.id.ll_works:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, WorksActivity.class);
                }
                break;
            case R.id.ll_order:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    bundle.putString("URL", setting_orders);
                    startActivity(bundle, WebViewActivity.class);
                    sendBroadcast(14);
                }
                break;
            case R.id.ll_course:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, CourseLastActivity.class);
                }
                break;
            case R.id.iv_avatar:
            case R.id.tv_edit:
                if (Http.sessionId.equals("")) {
                    startActivity(null, LoginActivity.class);
                } else {
                    startActivity(null, InfoActivity.class);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends an implicit broadcast with the action string given here and the command as an int
     * extra named "command". getActivity() must not be null, which holds while the fragment is
     * attached, as it is during onResume and click handling.
     */
    private void sendBroadcast(int command) {
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", command);
        getActivity().sendBroadcast(intent);
    }
}
