package app.ui.dialog;

import android.view.View;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import app.database.entity.PlayList;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.AbstractSongMenuBinding;
import app.ui.playlist.PlayListFragment;

import play.mp3.free.music.player.R;

public class PlayMoreDialog extends BottomSheetDialogFragment<AbstractSongMenuBinding> implements View.OnClickListener {

    public interface PlayMoreListener {
        void onPlay();
        void onShare();
        void onNext();
    }

    public PlayMoreListener actionListener;

    public interface MoreItemListener {
    }

    public MoreItemListener moreItemListener;

    public final String title;
    public final int songCount;
    public final String imageUrl;
    public int nextVisibility = View.GONE;
    public int shareVisibility = View.GONE;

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
        binding.numberText.setText(songCount + " songs");
        e.c.a.b.c(h()).a(imageUrl).a(binding.image);
        binding.cancelText.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.playLayout.setOnClickListener(this);
        binding.nextSongLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
        binding.renameLayout.setOnClickListener(this);
        binding.deleteLayout.setVisibility(nextVisibility);
        binding.renameLayout.setVisibility(shareVisibility);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.cancelText) {
            F();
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
                new RenamePlayListDialog(listener.val$a).a(listener.this$0.m(), RenamePlayListDialog.class.getName());
                listener.val$b.F();
            }
        }
        if (id == R.id.deleteLayout) {
            if(moreItemListener != null) {
                PlayListFragment.MoreItemListenerImpl listener = (PlayListFragment.MoreItemListenerImpl) moreItemListener;
                PlayListViewModel viewModel = (PlayListViewModel) PlayListFragment.getViewModel(listener.this$0);
                PlayList playList = listener.val$a;
                h.a.w.b deleteCallback = listener.this$0.deleteCallback;
                viewModel.compositeDisposable.c(h.a.j_2.a((h.a.l<Object>) emitter -> viewModel.deletePlayList(playList, emitter))
                        .b(h.a.z.a.b_3).a(h.a.t.a.a.a())
                        .a(deleteCallback, error -> PlayListViewModel.onDeleteError(deleteCallback, error)));
                listener.val$b.F();
            }
        }
    }
}
