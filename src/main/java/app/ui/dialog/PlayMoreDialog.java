/*
 * Shows a bottom sheet of actions for a group of songs with its title, song count and image, and
 * routes each tap. Play, next and share go to actionListener when one is set. Rename and delete
 * need moreItemListener to be a PlayListFragment.MoreItemListenerImpl, and they take the play
 * list, the fragment and the dialog to dismiss from it. Delete runs the view model's
 * deletePlayList on a computation thread and hands the result to the fragment's resultCallback.
 * The delete and rename rows stay hidden unless the caller changes their visibility fields before
 * the views are built.
 */
package app.ui.dialog;

import android.view.View;

import com.bumptech.glide.Glide;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.database.entity.PlayList;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.DialogMultipleMoreBinding;
import app.ui.playlist.PlayListFragment;

import play.mp3.free.music.player.R;

public class PlayMoreDialog extends BottomSheetDialogFragment<DialogMultipleMoreBinding> implements View.OnClickListener {

    /**
     * Each callback is optional: onClick skips it when actionListener is null.
     */
    public interface PlayMoreListener {
        void onPlay();
        void onShare();
        void onNext();
    }

    public PlayMoreListener actionListener;

    /**
     * Declares no methods; onClick casts any instance to PlayListFragment.MoreItemListenerImpl, so
     * only that type works for rename and delete.
     */
    public interface MoreItemListener {
    }

    public MoreItemListener moreItemListener;

    public final String title;
    public final int songCount;
    public final String imageUrl;
    /**
     * initViews applies these visibility values once, so they must be set before the dialog is
     * shown; changing them later does not change the rows already on screen.
     */
    public int deleteVisibility = View.GONE;
    public int renameVisibility = View.GONE;

    /**
     * Creates a dialog with a null title, a null image and a count of 0.
     */
    public PlayMoreDialog() {
        this(null, 0, null);
    }

    public PlayMoreDialog(String title, int songCount, String imageUrl) {
        this.title = title;
        this.songCount = songCount;
        this.imageUrl = imageUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_multiple_more;
    }

    @Override
    public void initViews() {
        binding.titleText.setText(title);
        // For example, a count of 12 shows "12 songs".
        binding.numberText.setText(songCount + " songs");
        Glide.with(getContext()).load(imageUrl).into(binding.image);
        binding.cancelText.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.nextSongLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
        binding.renameLayout.setOnClickListener(this);
        binding.deleteLayout.setVisibility(deleteVisibility);
        binding.renameLayout.setVisibility(renameVisibility);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.cancelText) {
            dismiss();
            return;
        }
        if (id == R.id.playLayout) {
            if(actionListener != null) actionListener.onPlay();
        }
        if (id == R.id.nextSongLayout) {
            if(actionListener != null) actionListener.onNext();
        }
        if (id == R.id.shareLayout) {
            if(actionListener != null) actionListener.onShare();
        }
        if (id == R.id.renameLayout) {
            if(moreItemListener != null) {
                PlayListFragment.MoreItemListenerImpl listener = (PlayListFragment.MoreItemListenerImpl) moreItemListener;
                // Opens the rename dialog on the fragment's parent manager, then closes the dialog
                // held by the listener.
                new RenamePlayListDialog(listener.playList).show(listener.fragment.getParentFragmentManager(), RenamePlayListDialog.class.getName());
                listener.dialog.dismiss();
            }
        }
        if (id == R.id.deleteLayout) {
            if(moreItemListener != null) {
                PlayListFragment.MoreItemListenerImpl listener = (PlayListFragment.MoreItemListenerImpl) moreItemListener;
                PlayListViewModel viewModel = listener.fragment.viewModel;
                PlayList playList = listener.playList;
                Consumer deleteCallback = listener.fragment.resultCallback;
                // The raw deleteCallback receives both the result and, through onDeleteError, any
                // error. The listener's dialog is dismissed right away without waiting for the
                // delete to finish.
                viewModel.compositeDisposable.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> viewModel.deletePlayList(playList, emitter))
                        .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deleteCallback, error -> PlayListViewModel.onDeleteError(deleteCallback, error)));
                listener.dialog.dismiss();
            }
        }
    }
}
