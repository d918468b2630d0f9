/*
 * A PlayListDetailAdapter with the item_song_folder_list row layout; binding is inherited
 * unchanged.
 */
package com.audio.player.app.adapter;

import app.ui.adapter.PlayListDetailAdapter;

import play.mp3.free.music.player.R;

/**
 * 文件夹里的歌曲
 */
public class FolderSongAdapter extends PlayListDetailAdapter {

    public FolderSongAdapter() {
        super(R.layout.item_song_folder_list);
    }
}
