/*
 * Glide hands the loaded bitmap to onResourceReady, which sets it on the service's notification
 * builder and posts the notification again.
 */
package com.simple.music.application.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.simple.music.application.service.MusicPlayerService;

/**
 * Receives the current song's artwork and puts it into the playback notification.
 */
public class ArtworkRequestListener extends SimpleTarget<Bitmap> {

    public MusicPlayerService service;

    public ArtworkRequestListener(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The load can finish after the service has stopped, and posting then would bring back the
        // closed notification.
        if (!MusicPlayerService.serviceRunning) {
            return;
        }
        service.notificationBuilder.setLargeIcon(resource);
        service.notificationManager.notify(25415, service.notificationBuilder.build());
    }
}
