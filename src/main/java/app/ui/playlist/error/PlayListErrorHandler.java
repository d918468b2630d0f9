package app.ui.playlist.error;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import h.a.w.b;

public class PlayListErrorHandler implements b {

    public PlayListErrorHandler(PlayListViewModel viewModel){
    }

    @Override
    public void a(Object err) {
        Throwable t = (Throwable)err;
    }
}
