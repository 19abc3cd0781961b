/*
 * Callback MyApplication invokes with the sender and text of each received text message.
 */
package com.example.teduparent.BroadcastReceiver;

public interface OnImReceiveListener {
    void onImReceive(String sender,String msg);
}
