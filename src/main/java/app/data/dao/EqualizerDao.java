/*
 * Declares one query that streams every stored equalizer preset.
 */
package app.data.dao;

import app.data.model.EqualizerPreset;

import io.reactivex.Flowable;

import java.util.List;

public abstract class EqualizerDao {

    public abstract Flowable<List<EqualizerPreset>> loadAll();
}
