/*
 * Equalizer page: a horizontal list of presets, five vertical sliders that show the selected
 * preset's band levels, and an on/off checkbox. Presets are read from the equalizer store on an io
 * thread. An empty store is seeded with the built-in table, while a non-empty result goes into the
 * view model's items, whose observer fills the adapter and moves the sliders. The selected index
 * is kept both in preferences and in PresetAdapter.selected. Choosing a preset, moving a slider or
 * switching the checkbox tells MusicPlayerService through startService intents. Dragging a slider
 * turns the last preset into a copy of all five sliders, and that preset is saved when the drag
 * ends.
 */
package e.h.a.a.n.effects;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.simple.music.application.preferences.AppPreferences;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.ui.play.viewmodel.EqualizerFragmentViewModel;
import com.simple.music.application.widget.VerticalSeekBar;

import app.data.dao.EqualizerDaoImpl;
import app.data.model.EqualizerPreset;
import app.ui.base.BaseFragment;
import app.ui.binding.ItemEqualizerSelectBinding;
import app.ui.binding.FragmentEqualizerBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import play.mp3.free.music.player.R;

/**
 * 播放页第二页: 均衡器
 */
public class EqualizerFragment extends BaseFragment<FragmentEqualizerBinding, EqualizerFragmentViewModel>
        implements CompoundButton.OnCheckedChangeListener, OnItemClickListener, VerticalSeekBar.OnSeekChangeListener {

    /*系统均衡器的10个预设(60Hz 230Hz 910Hz 3.6kHz 14kHz, 单位mB), 最后一个是自定义*/
    public static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk",
            "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock", "Custom"};
    /**
     * Row i holds the five band levels for PRESET_NAMES[i]. defaultPresets indexes both arrays
     * with the same i, so they must keep the same length and order.
     */
    public static final int[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300},
            {500, 300, -200, 400, 400},
            {600, 0, 200, 400, 100},
            {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100},
            {400, 100, 900, 300, 0},
            {500, 300, 0, 100, 300},
            {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200},
            {500, 300, -100, 300, 500},
            {0, 0, 0, 0, 0}};
    /*滑块0对应-1500mB*/
    public static final int LEVEL_OFFSET = 1500;

    public AppPreferences settings;
    public PresetAdapter presetAdapter;
    /**
     * The five band sliders, slider1 to slider5, in order. Index i maps to the preset field
     * slider{i} and to the service action SLIDER{i+1}.
     */
    public VerticalSeekBar[] sliders;

    public EqualizerFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equalizer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        settings = AppPreferences.getInstance(getContext());

        sliders = new VerticalSeekBar[]{binding.slider1, binding.slider2, binding.slider3, binding.slider4, binding.slider5};
        for (VerticalSeekBar slider : sliders) {
            // Each slider spans 0..3000, so progress minus LEVEL_OFFSET covers -1500..+1500 mB.
            slider.setMax(LEVEL_OFFSET * 2);
            // This fragment joins each slider's own listener list, so it handles progress changes
            // and touch ends for all five sliders.
            slider.listeners.add(this);
        }

        // The saved state is restored before the listener is attached, so restoring it sends
        // nothing to the service.
        binding.checkBox.setChecked(settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", false));
        binding.checkBox.setOnCheckedChangeListener(this);

        presetAdapter = new PresetAdapter();
        // The saved preset index is set before the adapter has any data; showPreset later checks
        // it against the list size.
        presetAdapter.selected = settings.getEqualizerStrength();
        presetAdapter.setOnItemClickListener(this);
        binding.equalizerList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.equalizerList.setAdapter(presetAdapter);

        // Each list the view model publishes refills the adapter, and the sliders are then moved
        // to the selected preset.
        viewModel.items.observe(this, presets -> {
            presetAdapter.setList(presets);
            showPreset();
        });
        // The store is read off the main thread and the result is handled on it; the subscription
        // is kept in the view model's disposables.
        viewModel.disposables.add(viewModel.equalizerStore.loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presets -> {
                    // An empty store is seeded with the built-in presets on an io thread. This
                    // branch does not call setItems.
                    if (presets.isEmpty()) {
                        //第一次使用时写入预设
                        Schedulers.io().scheduleDirect(() ->
                                ((EqualizerDaoImpl) viewModel.equalizerStore).insert(defaultPresets()));
                    } else {
                        viewModel.setItems(presets);
                    }
                }));
    }

    /**
     * Builds one preset per PRESET_NAMES entry, copying the five levels from the matching
     * PRESET_LEVELS row; the last entry, Custom, starts flat.
     */
    public List<EqualizerPreset> defaultPresets() {
        List<EqualizerPreset> presets = new ArrayList<>();
        for (int i = 0; i < PRESET_NAMES.length; i++) {
            EqualizerPreset preset = new EqualizerPreset();
            preset.name = PRESET_NAMES[i];
            preset.slider0 = PRESET_LEVELS[i][0];
            preset.slider1 = PRESET_LEVELS[i][1];
            preset.slider2 = PRESET_LEVELS[i][2];
            preset.slider3 = PRESET_LEVELS[i][3];
            preset.slider4 = PRESET_LEVELS[i][4];
            presets.add(preset);
        }
        return presets;
    }

    /**
     * 滑块显示当前预设
     */
    public void showPreset() {
        List<EqualizerPreset> presets = presetAdapter.getData();
        // Stops when the saved index is past the loaded list, for example while the list is still
        // empty; the sliders then keep their current position.
        if (presetAdapter.selected >= presets.size()) {
            return;
        }
        EqualizerPreset preset = presets.get(presetAdapter.selected);
        // Stored levels are shifted into slider range: a level of -200 mB shows as progress 1300,
        // and a level of 500 shows as 2000.
        sliders[0].setProgress(preset.slider0 + LEVEL_OFFSET);
        sliders[1].setProgress(preset.slider1 + LEVEL_OFFSET);
        sliders[2].setProgress(preset.slider2 + LEVEL_OFFSET);
        sliders[3].setProgress(preset.slider3 + LEVEL_OFFSET);
        sliders[4].setProgress(preset.slider4 + LEVEL_OFFSET);
    }

    /**
     * Saves the index, redraws the list so the indicator moves, and moves the sliders before
     * telling the service. The intent carries only the action, not the index, which was stored
     * under STRENGTH_EQUALIZER just before.
     */
    public void selectPreset(int position) {
        settings.preferences.edit().putInt("com.eclipse.music.STRENGTH_EQUALIZER", position).apply();
        presetAdapter.selected = position;
        presetAdapter.notifyDataSetChanged();
        showPreset();

        Intent intent = new Intent(getActivity(), MusicPlayerService.class);
        intent.setAction("com.eclipse.music.ACTION.CHANGEPRESET");
        getActivity().startService(intent);
    }

    public void sendSlider(int index) {
        Intent intent = new Intent(getActivity(), MusicPlayerService.class);
        // Slider index 0..4 becomes action suffix 1..5, and the value sent is the level in mB:
        // progress 1800 at index 2 sends SLIDER3 with 300.
        intent.setAction("com.eclipse.music.ACTION.SLIDER" + (index + 1));
        intent.putExtra("com.eclipse.music.STRENGTH_EQUALIZER", sliders[index].getProgress() - LEVEL_OFFSET);
        getActivity().startService(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settings.preferences.edit().putBoolean("com.eclipse.music.PREF_ENABLE_EQUALIZER", isChecked).apply();

        Intent intent = new Intent(getActivity(), MusicPlayerService.class);
        intent.setAction("com.eclipse.music.PREF_ENABLE_EQUALIZER");
        intent.putExtra("com.eclipse.music.PREF_ENABLE_EQUALIZER", isChecked);
        getActivity().startService(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectPreset(position);
    }

    @Override
    public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
        List<EqualizerPreset> presets = presetAdapter.getData();
        // Only user drags are handled, and only once presets have loaded.
        if (!fromUser || presets.isEmpty()) {
            return;
        }
        //拖动滑块时改为自定义预设
        int customIndex = presets.size() - 1;
        // The last preset in the list is used as Custom. All five sliders are copied into it, not
        // only the dragged one, so Custom matches everything on screen.
        EqualizerPreset custom = presets.get(customIndex);
        custom.slider0 = sliders[0].getProgress() - LEVEL_OFFSET;
        custom.slider1 = sliders[1].getProgress() - LEVEL_OFFSET;
        custom.slider2 = sliders[2].getProgress() - LEVEL_OFFSET;
        custom.slider3 = sliders[3].getProgress() - LEVEL_OFFSET;
        custom.slider4 = sliders[4].getProgress() - LEVEL_OFFSET;
        // On the first drag away from another preset, Custom is selected and all five bands are
        // sent. While Custom is already selected, only the moved band is sent.
        if (presetAdapter.selected != customIndex) {
            selectPreset(customIndex);
            for (int i = 0; i < sliders.length; i++) {
                sendSlider(i);
            }
        } else {
            // indexOf gives the dragged slider's position in sliders, 0..4.
            sendSlider(Arrays.asList(sliders).indexOf(seekBar));
        }
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar seekBar) {
        // Custom is saved after every drag ends, whichever preset was selected; the save runs on
        // an io thread and no result is observed.
        List<EqualizerPreset> presets = presetAdapter.getData();
        if (presets.isEmpty()) {
            return;
        }
        //保存自定义预设
        EqualizerPreset custom = presets.get(presets.size() - 1);
        Observable.create((ObservableOnSubscribe<Object>) emitter -> viewModel.saveItem(custom, emitter))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Adapter for the preset row. selected is the index whose indicator is shown, and it is
     * followed by notifyDataSetChanged wherever the fragment changes it.
     */
    public static class PresetAdapter extends BaseQuickAdapter<EqualizerPreset, BaseDataBindingHolder<ItemEqualizerSelectBinding>> {

        public int selected = 0;

        public PresetAdapter() {
            super(R.layout.item_equalizer_select);
        }

        @Override
        public void convert(BaseDataBindingHolder<ItemEqualizerSelectBinding> holder, EqualizerPreset preset) {
            ItemEqualizerSelectBinding itemBinding = holder.getDataBinding();
            itemBinding.text.setText(preset.name);
            // The item's position in the adapter data is compared with selected, so only the row
            // at that index shows its indicator.
            itemBinding.indicatorView.setVisibility(getItemPosition(preset) == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
