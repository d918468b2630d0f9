/*
 * Holds equalizer presets for the equalizer screen. It gets its DAO from the shared app database
 * when constructed, writes updates straight to it, and publishes preset lists through LiveData.
 */
package com.simple.music.application.ui.play.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.data.dao.EqualizerDao;
import app.data.dao.EqualizerDaoImpl;
import app.database.AppDatabaseProvider;
import app.data.model.EqualizerPreset;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class EqualizerFragmentViewModel extends BaseViewModel {
    public EqualizerDao equalizerStore;

    public MutableLiveData<List<EqualizerPreset>> items = new MutableLiveData<>();

    public EqualizerFragmentViewModel() {
        equalizerStore = AppDatabaseProvider.getDatabase().equalizerDao();
    }

    /**
     * Casts the store to EqualizerDaoImpl, so the database must supply that class or a
     * ClassCastException follows.
     */
    public void saveItem(EqualizerPreset item, ObservableEmitter emitter) {
        ((EqualizerDaoImpl) equalizerStore).update(item);
    }
    /**
     * postValue can be called from a background thread, and observers receive the list on the main
     * thread.
     */
    public void setItems(List list) {
        items.postValue(list);
    }
}
