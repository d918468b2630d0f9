package com.simple.music.application.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import app.model.holder.StringHolder;

/**
 * Registered by MusicPlayerService for the notification buttons' and the sleep timer's broadcasts
 * (action.next / prive / playpause / stop_music); hands the action to the service's ConTrolBroadcast subscriber.
 */
public class BroadcastControl extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new StringHolder(intent.getAction()));
    }
}
