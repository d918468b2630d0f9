/*
 * Renames the held play list to the trimmed value of the text field, through a view model scoped
 * to this dialog. The new name is written into the PlayList object first. editPlayList then runs
 * on a computation thread, its Boolean result is shown on the main thread, and the dialog closes.
 * Blank input shows a notice, and a null play list leaves the dialog open without doing anything.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import d.v.AppUtils;

import app.database.entity.PlayList;
import app.ui.base.BaseDialogFragment;
import app.ui.binding.DialogRenamePlayListBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import play.mp3.free.music.player.R;

public class RenamePlayListDialog extends BaseDialogFragment<DialogRenamePlayListBinding> implements View.OnClickListener {

    public PlayList playList;
    public PlayListViewModel playListViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rename_play_list;
    }

    @Override
    public void initViews() {
        //initializing playListViewModel
        playListViewModel = new ViewModelProvider(this).get(PlayListViewModel.class);
        playListViewModel.context = getContext();
        binding.cancelText.setOnClickListener(this);
        binding.renameText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.cancelText) dismiss();

        if (id == R.id.renameText) {
            final String name = binding.inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                AppUtils.showInfo(getContext(), "Input is empty");
                return;
            }
            if(playList != null) {
                // The PlayList object is changed before the save, so it keeps the new name even if
                // editPlayList reports failure.
                playList.name = name;
                Consumer<Boolean> callback = result -> {
                    if (result) {
                        AppUtils.showSuccess(getContext(), "Success");
                    } else {
                        AppUtils.showError(getContext(), "Fail");
                    }
                    dismiss();
                };
                // Errors go to onDeleteError with the same callback, which also dismisses the
                // dialog; the subscription is kept in the view model's compositeDisposable.
                playListViewModel.compositeDisposable.add(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> playListViewModel.editPlayList(playList, emitter))
                        .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback, error -> PlayListViewModel.onDeleteError(callback, error)));
            }
        }
    }

    /**
     * Leaves playList null, so pressing rename changes nothing.
     */
    public RenamePlayListDialog() {
    }

    public RenamePlayListDialog(PlayList playList) {
        this.playList = playList;
    }
}
