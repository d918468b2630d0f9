package app.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import d.v.t;

import app.data.dao.FavoritesDaoImpl;
import app.data.dao.FavoritesRowsCallable;
import app.database.entity.PlayList;
import app.database.entity.Song;
import app.ui.adapter.PlayListChooseAdapter;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.ListDialogBindingBase;
import app.ui.playlist.error.PlayListErrorHandler;

import e.d.a.d.a.a;

import h.a.p;
import h.a.q;

import java.util.List;

import play.mp3.free.music.player.R;

public class ChoosePlayListDialog extends BottomSheetDialogFragment<ListDialogBindingBase> implements e.d.a.d.a.b.c_2, View.OnClickListener {

    public Song songItem;
    public PlayListViewModel playListViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_play_list;
    }

    @Override
    public void initViews() {
        playListViewModel = new PlayListViewModel();
        playListViewModel.context = h();
        U.a(playListViewModel);
        binding.cancelText.setOnClickListener(this);

        PlayListChooseAdapter adapter = new PlayListChooseAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(h()));
        adapter.i_3 = this;
        binding.list.setAdapter(adapter);

        playListViewModel.playLists.a(this, adapter::a);

        if (songItem != null) {
            playListViewModel.loadPlayListsForSong(songItem);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelText) F();
    }

    @Override
    public void b(a<?, ?> adapter, View view, int position) {
        final long playListId = ((PlayList) adapter.c.get(position)).id;
        if (songItem == null) {
            t.a(h(), "data error");
        } else {
            h.a.w.b<Boolean> callback = result -> {
                if (result) {
                    playListViewModel.loadPlayListsForSong(songItem);
                    t.c(h(), "Success");
                } else {
                    t.c(h(), "Fail");
                }
            };
            long songId = songItem.id;
            h.a.w.b<List> cb = list -> {
                if (list.isEmpty()) {
                    songItem.order = 0;
                    songItem.playListId = playListId;
                    playListViewModel.compositeDisposable.c(h.a.j_2.a((h.a.l<Object>) emitter -> playListViewModel.insertSong(songItem, emitter))
                            .b(h.a.z.a.b_3).a(h.a.t.a.a.a())
                            .a(callback, new PlayListErrorHandler(playListViewModel)));
                } else {
                    t.c(h(), "Data already exists");
                }
            };
            // look up whether the song is already in the chosen play list
            h.a.u.b disposables = playListViewModel.compositeDisposable;
            FavoritesDaoImpl favoritesDao = (FavoritesDaoImpl) playListViewModel.favoritesDao;
            d.s.k query = d.s.k.a("SELECT * FROM favorites_table WHERE SONG_ID = ? and play_list_id = ?", 2);
            query.bindLong(1, songId);
            query.bindLong(2, playListId);
            q single = d.s.m.a(new FavoritesRowsCallable(favoritesDao, query));
            p ioScheduler = h.a.z.a.b_3;
            h.a.x.b.b.a(ioScheduler, "scheduler is null");
            h.a.x.e.d.c_2 subscribed = new h.a.x.e.d.c_2<>(single, ioScheduler);
            p mainScheduler = h.a.t.a.a.a();
            h.a.x.b.b.a(mainScheduler, "scheduler is null");
            q observed = new h.a.x.e.d.b<>(subscribed, mainScheduler);
            h.a.w.b onError = h.a.x.b.a.e;
            h.a.x.b.b.a(cb, "onSuccess is null");
            h.a.x.b.b.a(onError, "onError is null");
            h.a.x.d.c_2 observer = new h.a.x.d.c_2<>(cb, onError);
            observed.a(observer);
            disposables.c(observer);
        }
    }

    public ChoosePlayListDialog(Song songItem) {
        this.songItem = songItem;
    }
}
