/*
 * Shows the user's play lists in a bottom sheet and adds the held song to the list the user taps.
 * initViews gets a view model scoped to this fragment, feeds its playLists LiveData into the
 * adapter, and asks it to load the lists for the song. A tap first queries favorites_table on a
 * computation thread for a row with this song id and play list id. Only when that query returns no
 * rows is the song inserted, and a successful insert reloads the lists. The lookup and the insert
 * are both held in the view model's compositeDisposable.
 */
package app.ui.dialog;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.RoomSQLiteQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import d.v.AppUtils;

import app.data.dao.FavoritesDaoImpl;
import app.data.dao.FavoritesRowsCallable;
import app.database.entity.PlayList;
import app.database.model.Song;
import app.ui.adapter.PlayListChooseAdapter;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.DialogChoosePlayListBinding;
import app.ui.playlist.error.PlayListErrorHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import play.mp3.free.music.player.R;

public class ChoosePlayListDialog extends BottomSheetDialogFragment<DialogChoosePlayListBinding> implements OnItemClickListener, View.OnClickListener {

    /**
     * Set by the one-argument constructor; while it is null, loadPlayListsForSong is never called
     * and every tap only shows an error.
     */
    public Song songItem;
    public PlayListViewModel playListViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_play_list;
    }

    @Override
    public void initViews() {
        playListViewModel = new ViewModelProvider(this).get(PlayListViewModel.class);
        playListViewModel.context = getContext();
        getLifecycle().addObserver(playListViewModel);
        binding.cancelText.setOnClickListener(this);

        PlayListChooseAdapter adapter = new PlayListChooseAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(this);
        binding.list.setAdapter(adapter);

        // Each emission replaces the adapter's whole data set, so the reload after a successful
        // insert redraws the list.
        playListViewModel.playLists.observe(this, adapter::setNewInstance);

        if (songItem != null) {
            playListViewModel.loadPlayListsForSong(songItem);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelText) dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped row's id is read before the null check on songItem, because the adapter's
        // items are PlayList entries.
        final long playListId = ((PlayList) adapter.getData().get(position)).id;
        if (songItem == null) {
            AppUtils.showError(getContext(), "data error");
        } else {
            // Runs on the main thread after the insert; a true result reloads the lists for the
            // song so the list reflects the new membership.
            Consumer<Boolean> callback = result -> {
                if (result) {
                    playListViewModel.loadPlayListsForSong(songItem);
                    AppUtils.showSuccess(getContext(), "Success");
                } else {
                    AppUtils.showSuccess(getContext(), "Fail");
                }
            };
            long songId = songItem.id;
            // Receives the rows that match both ids; an empty list means the song is not in the
            // tapped play list yet.
            Consumer<List> cb = list -> {
                if (list.isEmpty()) {
                    // The held Song is changed in place: its order is reset to 0 and its play list
                    // id is set before the insert, so songItem keeps these values for later taps.
                    songItem.order = 0;
                    songItem.playListId = playListId;
                    // The view model writes the Boolean result to the emitter; any error goes to
                    // PlayListErrorHandler instead of the callback.
                    playListViewModel.compositeDisposable.add(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> playListViewModel.insertSong(songItem, emitter))
                            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(callback, new PlayListErrorHandler(playListViewModel)));
                } else {
                    AppUtils.showSuccess(getContext(), "Data already exists");
                }
            };
            // look up whether the song is already in the chosen play list
            CompositeDisposable disposables = playListViewModel.compositeDisposable;
            FavoritesDaoImpl favoritesDao = (FavoritesDaoImpl) playListViewModel.favoritesDao;
            // The second argument is the placeholder count; for example, song 7 and list 3 bind 7
            // to position 1 and 3 to position 2.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorites_table WHERE SONG_ID = ? and play_list_id = ?", 2);
            query.bindLong(1, songId);
            query.bindLong(2, playListId);
            // fromCallable runs the query only at subscription, which moves it onto the
            // computation scheduler, and cb receives the rows on the main thread.
            Single<List> single = Single.fromCallable(new FavoritesRowsCallable(favoritesDao, query));
            disposables.add(single.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(cb));
        }
    }

    /**
     * Leaves songItem null; Android needs a public no-argument constructor to recreate a fragment.
     */
    public ChoosePlayListDialog() {
    }

    public ChoosePlayListDialog(Song songItem) {
        this.songItem = songItem;
    }
}
