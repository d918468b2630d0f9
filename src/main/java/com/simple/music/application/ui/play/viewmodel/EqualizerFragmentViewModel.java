package com.simple.music.application.ui.play.viewmodel;

import com.simple.music.application.base.BaseViewModel;

import d.n.p;

import app.data.dao.EqualizerDao;
import app.data.dao.EqualizerDaoImpl;
import app.database.AppDatabaseProvider;
import app.database.model.EqualizerPreset;

import h.a.k;

import java.util.List;

public class EqualizerFragmentViewModel extends BaseViewModel {
    public EqualizerDao equalizerStore;

    public p<List<EqualizerPreset>> items = new p<>();

    public EqualizerFragmentViewModel() {
        equalizerStore = AppDatabaseProvider.getDatabase().equalizerDao();
    }

    public void saveItem(EqualizerPreset item, k emitter) {
        ((EqualizerDaoImpl) equalizerStore).update(item);
    }
    public void setItems(List list) {
        items.a(list);
    }
}
