package com.simple.music.application.listener;

import android.content.Intent;
import android.os.CountDownTimer;

import com.simple.music.application.service.MusicPlayerService;

/**
 * The service's sleep timer ("set_timmer"): when it runs out it sends the stop broadcast, as the notification's Close does.
 */
public class SleepTimer extends CountDownTimer {

    public MusicPlayerService service;

    public SleepTimer(MusicPlayerService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        service.sendBroadcast(new Intent("com.eclipse.music.action.stop_music"));
    }
}
