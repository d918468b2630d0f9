/*
 * Home-page album grid. initData builds an adapter with a header row, lays it out two columns
 * wide, observes the view model's album list and asks it to load. Tapping an album opens
 * AlbumDetailActivity with the tapped position. A LongHolder event on the EventBus reloads the
 * albums, and the bus registration made in initData is undone in onDestroy.
 */
package com.simple.music.application.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.simple.music.application.ui.album.viewmodel.AlbumViewModel;

import app.model.AudioItem;
import app.model.holder.LongHolder;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentAlbumBinding;
import app.ui.binding.ItemAlbumBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import play.mp3.free.music.player.R;

/**
 * 主页专辑列表
 */
public class AlbumFragment extends BaseFragment<FragmentAlbumBinding, AlbumViewModel> implements OnItemClickListener {

    public AlbumAdapter albumAdapter;

    public AlbumFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        albumAdapter = new AlbumAdapter();
        albumAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_list, null, false));
        albumAdapter.setOnItemClickListener(this);
        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.list.setAdapter(albumAdapter);

        // The observer is tied to the fragment's lifecycle, and each emitted list replaces the
        // adapter's whole list.
        viewModel.albumsLiveData.observe(this, albums -> albumAdapter.setList(albums));
        viewModel.loadAlbums();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intent intent = new Intent(getContext(), AlbumDetailActivity.class);
        // Only the position is sent, not the album, so the detail screen has to resolve it against
        // its own list.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Runs on the main thread for any LongHolder posted on the default bus; the payload is not
     * read and only triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMusic(LongHolder data) {
        viewModel.loadAlbums();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().unregister(this);
    }

    public static class AlbumAdapter extends BaseQuickAdapter<AudioItem, BaseViewHolder> {

        public AlbumAdapter() {
            super(R.layout.item_album);
        }

        @Override
        public void convert(BaseViewHolder holder, AudioItem album) {
            // DataBindingUtil.bind returns the binding already attached to a recycled view, so
            // rebinding a row reuses it.
            ItemAlbumBinding itemBinding = DataBindingUtil.bind(holder.itemView);
            itemBinding.titleText.setText(album.name);
            // A count of 12 shows as "12 songs".
            itemBinding.numberText.setText(album.songCount + " songs");
            // Glide ties the request to the image view, so a reused row's new load replaces the
            // previous one.
            Glide.with(itemBinding.imgThumb).load(album.uri).into(itemBinding.imgThumb);
        }
    }
}
