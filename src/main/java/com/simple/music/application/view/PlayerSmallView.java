/*
 * A compact player bar that inflates player_small, opens PlayerActivity when tapped, and binds to
 * MusicPlayerService while it is attached to a window. Play/pause taps send an action intent to
 * the service. Favorite taps either add the current song through PlayerViewModel or delete it in
 * the background, then swap the heart icon and show a message. While bound, favoriteListener is
 * registered with the service so the icon follows favorite changes made elsewhere; on detach it is
 * removed and the service is unbound. Host code pushes the title, artist, cover and playing state
 * through the public setters.
 */
package com.simple.music.application.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.PlayerActivity;
import com.simple.music.application.ui.play.viewmodel.PlayerViewModel;

import androidx.databinding.DataBindingUtil;
import d.v.AppUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.ui.binding.PlayerSmallBinding;
import app.database.model.Song;
import com.simple.music.application.listener.FavoriteListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import play.mp3.free.music.player.R;

public class PlayerSmallView extends FrameLayout implements View.OnClickListener{

    public PlayerSmallBinding binding;
    public PlayerViewModel viewModel;

    public PlayerSmallView(Context context) {
        this(context,null);
    }

    public PlayerSmallView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlayerSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each bar owns its PlayerViewModel, which is given this view's context.
        viewModel = new PlayerViewModel();
        viewModel.context = context;
        // The layout is inflated without a parent and then added as the only child; a tap on its
        // root opens the full player screen.
        View root = LayoutInflater.from(context).inflate(R.layout.player_small,null,false);
        root.setOnClickListener(view -> context.startActivity(new Intent(context, PlayerActivity.class)));
        binding = DataBindingUtil.bind(root);
        addView(binding.getRoot());
        binding.btnPlayPauseSmall.setOnClickListener(this);
        binding.favoriteImage.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Intent intent = new Intent(getContext(),MusicPlayerService.class);
        // bound holds bindService's result; playerService stays null until onServiceConnected
        // runs, which is why the favorite branch checks it.
        bound = getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Play/pause goes through startService with an action string, so it works even before the
        // binding connects.
        if(id == R.id.btnPlayPauseSmall){
            // change state
            Intent intent = new Intent(getContext(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.action.playpause");
            getContext().startService(intent);
        }
        if(id == R.id.favoriteImage && playerService != null){
            // For a song that is not yet a favorite, the icon turns on only when the callback
            // reports it was added; otherwise a "song exists" message is shown.
            if(!playerService.isCurrentFavorite()){
                viewModel.setSongPlayListId(playerService.getCurrentSong(), added -> {
                    if (added) {
                        binding.favoriteImage.setImageResource(R.drawable.favorite_on);
                        AppUtils.showSuccess(getContext(), R.string.txt_add_to_love_song_done);
                    } else {
                        AppUtils.showSuccess(getContext(), R.string.txt_song_exist);
                    }
                });
            }else{
                // For a song that is already a favorite, the icon is switched off and the message
                // is shown right away, while the deletion runs on the computation scheduler
                // without being awaited.
                binding.favoriteImage.setImageResource(R.drawable.favorite_off);
                Song song = playerService.getCurrentSong();
                Observable.create((ObservableOnSubscribe<Object>) emitter -> viewModel.deleteSong(song, emitter)).subscribeOn(Schedulers.computation()).subscribe();
                AppUtils.showSuccess(getContext(), R.string.txt_delete_love_song_done);
            }
        }
    }

    /**
     * The sides get 30dp, the top 10dp, and the bottom 10dp plus bottomPadding in pixels; at
     * density 2 with bottomPadding 48 the bottom is 20 + 48 = 68px.
     */
    public void setBottomPadding(int bottomPadding){
        int paddingStart = ConvertUtils.dp2px(30.0F);
        int paddingEnd = ConvertUtils.dp2px(30.0F);
        int paddingTop = ConvertUtils.dp2px(10.0F);
        int paddingBottom = ConvertUtils.dp2px(10.0F)+bottomPadding;
        binding.getRoot().setPadding(paddingStart,paddingTop,paddingEnd,paddingBottom);
    }

    /**
     * songId must parse as a long or parseLong throws. The album art URI is tried first, and only
     * when that load fails is coverPath loaded into the thumbnail.
     */
    public void loadCover(String songId, String coverPath) {
        Glide
                .with(binding.imgThumb)
                .load(AppUtils.albumArtUri(Long.parseLong(songId)))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        binding.imgThumb.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        Glide.with(binding.imgThumb).load(coverPath).into(binding.imgThumb);
                    }
                });
    }

    /**
     * Paused shows the play icon and stops the thumbnail's animation; playing shows the pause icon
     * and starts the spin.
     */
    public void setStatePlayer(boolean playing){
        if(!playing){
            binding.btnPlayPauseSmall.setImageResource(R.drawable.play_small);
            if(binding.imgThumb!=null){
                binding.imgThumb.clearAnimation();
            }
        }else{
            binding.btnPlayPauseSmall.setImageResource(R.drawable.pause_small);
            AppUtils.startSpin(binding.imgThumb);
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place.
        if(!TextUtils.isEmpty(title)){
            binding.titleText.setText(title);
        }
    }

    public void setArtist(String artist) {
        // A null or empty artist leaves the previous text in place.
        if(!TextUtils.isEmpty(artist)){
            binding.artistText.setText(artist);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding is attempted only when bindService succeeded. The listener is removed first so
        // the service stops updating this view, and any exception from either step is ignored.
        if(bound){
            try{
                if(playerService!=null){
                    playerService.favoriteListeners.remove(favoriteListener);
                }
                getContext().unbindService(serviceConnection);
            }catch (Exception e){

            }
        }
    }

    public MusicPlayerService playerService;

    /**
     * Set from bindService's result, set true on connect, and set false on disconnect.
     */
    public boolean bound = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to the service's LocalBinder to get a direct reference to the
            // running service.
            playerService = ((MusicPlayerService.LocalBinder)service).getService();
            // The listener is registered with the service and then fed the current state, so the
            // icon is correct before any change event arrives.
            if (favoriteListener != null) {
                playerService.favoriteListeners.add(favoriteListener);
                // show the current favorite state right away
                if (playerService.isCurrentFavorite()) {
                    favoriteListener.onFavorite();
                } else {
                    favoriteListener.onUnfavorite();
                }
            }
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only bound is cleared here, so a later detach skips unbinding.
            bound = false;
        }
    };

    /**
     * Called by the service when the current song's favorite state changes; it only swaps the
     * heart icon.
     */
    public FavoriteListener favoriteListener = new FavoriteListener() {
        @Override
        public void onUnfavorite() {
            binding.favoriteImage.setImageResource(R.drawable.favorite_off);
        }

        @Override
        public void onFavorite() {
            binding.favoriteImage.setImageResource(R.drawable.favorite_on);
        }
    };
}
