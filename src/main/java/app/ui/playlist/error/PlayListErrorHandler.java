/*
 * Reports an RxJava error by showing a "Fail" message on the view model's context; the error
 * object itself is not read.
 */
package app.ui.playlist.error;

import com.simple.music.application.ui.playlist.viewmodel.PlayListViewModel;

import io.reactivex.functions.Consumer;

public class PlayListErrorHandler implements Consumer {

    public PlayListViewModel viewModel;

    public PlayListErrorHandler(PlayListViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object err) {
        d.v.AppUtils.showSuccess(viewModel.context, "Fail");
    }
}
