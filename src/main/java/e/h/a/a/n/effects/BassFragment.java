/*
 * Effects page that controls bass boost and virtualizer together: a checkbox switches both on or
 * off, and two turn knobs set their strengths. Every change is first written to AppPreferences and
 * then sent to MusicPlayerService as a startService intent carrying an action and the new value.
 * Stored strengths use a fixed 0..1000 scale, and each knob converts to and from its own max.
 * initData must run before any handler fires, because it loads the settings object that the
 * handlers write through.
 */
package e.h.a.a.n.effects;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.simple.music.application.base.BaseViewModel;
import com.simple.music.application.preferences.AppPreferences;
import com.simple.music.application.service.MusicPlayerService;
import com.simple.music.application.widget.RoundTurnButton;

import app.ui.base.BaseFragment;
import app.ui.binding.FragmentBassBinding;

import play.mp3.free.music.player.R;

/**
 * 播放页第三页: 低音增强和环绕
 */
public class BassFragment extends BaseFragment<FragmentBassBinding, BaseViewModel>
        implements CompoundButton.OnCheckedChangeListener, RoundTurnButton.OnTurnButtonChangeListener {

    /*BassBoost和Virtualizer的强度范围 0..1000*/
    public static final int MAX_STRENGTH = 1000;

    /**
     * Set in initData; every handler reads or writes through its preferences.
     */
    public AppPreferences settings;

    public BassFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        settings = AppPreferences.getInstance(getContext());

        // The saved state is restored before the listener is attached, so restoring it writes
        // nothing and sends no intent.
        binding.checkBox.setChecked(settings.preferences.getBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", false));
        binding.checkBox.setOnCheckedChangeListener(this);

        // The stored strength is scaled to the knob's range, multiplying before dividing to keep
        // integer precision: a strength of 500 on a knob with max 200 gives 500 * 200 / 1000 =
        // 100.
        binding.bassButton.setProgress(settings.getBassBoostStrength() * binding.bassButton.max / MAX_STRENGTH);
        binding.effectButton.setProgress(settings.getVirtualizerStrength() * binding.effectButton.max / MAX_STRENGTH);
        binding.bassButton.setOnTurnButtonChangeListener(this);
        binding.effectButton.setOnTurnButtonChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same key serves as the preference name, the intent action and the extra name.
        settings.preferences.edit().putBoolean("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", isChecked).apply();

        //低音和环绕一起开关
        Intent intent = new Intent(getActivity(), MusicPlayerService.class);
        intent.setAction("com.eclipse.music.PREF_ENABLE_BASSBOSSTER");
        intent.putExtra("com.eclipse.music.PREF_ENABLE_BASSBOSSTER", isChecked);
        getActivity().startService(intent);
    }

    @Override
    public void onProgressChanged(RoundTurnButton button, int progress, boolean fromUser) {
        // Only changes made by the user are saved and sent; changes made from code stop here.
        if (!fromUser) {
            return;
        }
        // This reverses the scaling in initData: with max 200, a progress of 100 gives 100 * 1000
        // / 200 = 500.
        int strength = progress * MAX_STRENGTH / button.max;
        Intent intent = new Intent(getActivity(), MusicPlayerService.class);
        // Any knob other than bassButton is treated as the virtualizer knob.
        if (button == binding.bassButton) {
            settings.preferences.edit().putInt("com.eclipse.music.STRENGTH_BASSBOOSTER", strength).apply();
            intent.setAction("com.eclipse.music.ACTION.STRENGTH_BASS");
            intent.putExtra("com.eclipse.music.STRENGTH_BASSBOOSTER", strength);
        } else {
            settings.preferences.edit().putInt("com.eclipse.music.STRENGTH_VTUARLIZER", strength).apply();
            intent.setAction("com.eclipse.music.ACTION.STRENGTH_VITUARLIZER");
            intent.putExtra("com.eclipse.music.STRENGTH_VTUARLIZER", strength);
        }
        getActivity().startService(intent);
    }

    @Override
    public void onStartTrackingTouch(RoundTurnButton button) {

    }

    @Override
    public void onStopTrackingTouch(RoundTurnButton button) {

    }
}
