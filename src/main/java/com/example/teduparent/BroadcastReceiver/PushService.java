/*
 * Extends JPush's JCommonService without adding or overriding any members.
 */
package com.example.teduparent.BroadcastReceiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
