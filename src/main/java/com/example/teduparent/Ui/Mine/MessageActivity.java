/*
 * Lists system notifications in a vertical RecyclerView. On every onResume it reloads them from
 * messageList into the data list that MessageAdapter was built over. Tapping an item passes the
 * whole MessageDto, as a Serializable, to MessageWebActivity and sends a control broadcast with
 * command 14; each resume sends command 13.
 */
package com.example.teduparent.Ui.Mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.teduparent.Api.Api;
import com.example.teduparent.Dto.MessageDto;
import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.Adapter.MessageAdapter;
import com.example.teduparent.Utils.Util;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private MessageAdapter messageAdapter;
    /**
     * Refilled in place on each load, because the adapter was created over this list.
     */
    private List<MessageDto> data = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_message;
    }

    /**
     * This screen reads no extras.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title and the white status bar are set through BaseActivity helpers, not through
        // StatusBarUtils as in the other screens.
        setTitle("系统通知");
        setStatusBarColor("#ffffff");
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new MessageAdapter(data);
        rv.setAdapter(messageAdapter);
        messageAdapter.setAccurateClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            // The item is read from data when the tap happens, so position must index the current
            // list; the MessageDto must be Serializable for putSerializable.
            bundle.putSerializable("messageDto", data.get(position));
            startActivity(bundle, MessageWebActivity.class);
            Intent intent1 = new Intent("MusicService.ACTTION_CONTROL");
            intent1.putExtra("command", 14);
            sendBroadcast(intent1);
        });
    }

    private void getData() {
        long time = System.currentTimeMillis();
        String timestamp = time + "";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sdk_token", Http.sessionId);
        paramMap.put("time", timestamp);
        Map<String, String> sortMap = Util.sortByKeyAsc(paramMap);
        //拼接成字符串
        String sin = "";
        for (Map.Entry<String, String> entry : sortMap.entrySet()) {
            sin += entry.getKey() + "=" + entry.getValue() + "&";
        }
        //去掉最后一个&符号，拼接上加密盐值
        sin = sin.substring(0, sin.length() - 1) + "SIGN_SALT_PLACEHOLDER";
        //加密
        Util.md5Decode32(sin);
        // No loading indicator and no empty-state view; on failure the message is only logged and
        // the old list stays.
        Api.MINEAPI.messageList(Http.sessionId).enqueue(new CallBack<List<MessageDto>>() {
            @Override
            public void success(List<MessageDto> messageDtos) {
                // Clearing first stops each resume from adding duplicate notifications.
                data.clear();
                data.addAll(messageDtos);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String code, String msg) {
                LogUtil.e(msg.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, including the first, so notifications refresh after
        // returning from MessageWebActivity.
        getData();
        Intent intent = new Intent("MusicService.ACTTION_CONTROL");
        intent.putExtra("command", 13);
        sendBroadcast(intent);
    }
}
