package app.ui.playlist.error;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import io.reactivex.functions.Consumer;

public class PlayListErrorHandler implements Consumer {

    public PlayListErrorHandler(PlayListViewModel viewModel){
    }

    @Override
    public void accept(Object err) {
        Throwable t = (Throwable)err;
    }
}
