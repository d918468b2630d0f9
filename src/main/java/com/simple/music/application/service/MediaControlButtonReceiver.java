/*
 * Turns a media-button intent into a StringHolder event on the default EventBus, using the same
 * action strings the notification buttons broadcast.
 */
package com.simple.music.application.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;

import app.model.holder.StringHolder;

/**
 * Media buttons (headset, Bluetooth): play/pause, next and previous go to the service's ConTrolBroadcast subscriber.
 */
public class MediaControlButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Each press sends a down and an up event, so acting only on ACTION_DOWN keeps one press
        // from toggling twice; an intent without a key event is ignored.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        switch (event.getKeyCode()) {
            // All four keys post the same playpause action, so nothing here tells PLAY from PAUSE;
            // key codes not listed post nothing.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                EventBus.getDefault().post(new StringHolder("com.eclipse.music.action.playpause"));
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                EventBus.getDefault().post(new StringHolder("com.eclipse.music.action.next"));
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                EventBus.getDefault().post(new StringHolder("com.eclipse.music.action.prive"));
                break;
        }
    }
}
