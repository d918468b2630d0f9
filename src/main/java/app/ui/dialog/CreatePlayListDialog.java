package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import d.v.t;

import app.ui.base.BaseDialogFragment;
import app.ui.binding.InputDialogBindingBase;

import h.a.t.a.a;

import play.mp3.free.music.player.R;

public class CreatePlayListDialog extends BaseDialogFragment<InputDialogBindingBase> implements View.OnClickListener {

    public PlayListViewModel playListViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_create_play_list;
    }

    @Override
    public void initViews() {
        //initializing playListViewModel
        playListViewModel = new PlayListViewModel();
        playListViewModel.context = h();
        binding.cancelText.setOnClickListener(this);
        binding.createText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.cancelText) F();
        if (id == R.id.createText) {
            final String name = binding.inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                t.d(h(), "Input is empty");
                return;
            }
            h.a.w.b<Boolean> callback = result -> {
                if (result) {
                    t.c(h(), "Success");
                } else {
                    t.a(h(), "Fail");
                }
                F();
            };
            playListViewModel.compositeDisposable.c(h.a.j_2.a((h.a.l<Object>) emitter -> playListViewModel.createPlayList(name, emitter))
                    .b(h.a.z.a.b_3).a(a.a()).a(callback));
        }
    }
}
