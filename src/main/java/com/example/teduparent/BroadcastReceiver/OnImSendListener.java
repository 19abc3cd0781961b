/*
 * Callback MyApplication invokes with the sender and text of an updated text message.
 */
package com.example.teduparent.BroadcastReceiver;

public interface OnImSendListener {
    void onImSend(String sender,String msg);
}
