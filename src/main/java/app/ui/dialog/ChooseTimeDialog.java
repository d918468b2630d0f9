/*
 * Lets the user pick a sleep-timer length from the shared SleepTimer.instance in a bottom sheet.
 * initViews checks the button whose minutes match the timer's current durationMinutes. Each tap
 * then either starts the timer with that many minutes or, for "none", sets the duration to -1 and
 * clears the timer's disposables. Picking a time does not close the sheet; only cancel dismisses
 * it.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.DialogChooseTimeBinding;
import app.ui.timer.SleepTimer;

import play.mp3.free.music.player.R;

public class ChooseTimeDialog extends BottomSheetDialogFragment<DialogChooseTimeBinding> implements View.OnClickListener {

    public SleepTimer sleepTimer;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_time;
    }

    @Override
    public void initViews() {
        sleepTimer = SleepTimer.instance;
        binding.cancelText.setOnClickListener(this);
        binding.noneButton.setOnClickListener(this);
        binding.min10Button.setOnClickListener(this);
        binding.min20Button.setOnClickListener(this);
        binding.min30Button.setOnClickListener(this);
        binding.min60Button.setOnClickListener(this);
        binding.min90Button.setOnClickListener(this);

        // -1 stands for no timer; any value other than -1, 10, 20, 30, 60 or 90 leaves every
        // button unchecked. For example, 45 checks none of them.
        long duration = sleepTimer.durationMinutes;
        if (-1 == duration) binding.noneButton.setChecked(true);
        if (10 == duration) binding.min10Button.setChecked(true);
        if (20 == duration) binding.min20Button.setChecked(true);
        if (30 == duration) binding.min30Button.setChecked(true);
        if (60 == duration) binding.min60Button.setChecked(true);
        if (90 == duration) binding.min90Button.setChecked(true);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.noneButton) {
            // The -1 matches the check in initViews, and clear() disposes every subscription that
            // SleepTimer holds in its CompositeDisposable.
            sleepTimer.durationMinutes = -1;
            sleepTimer.disposables.clear();
        }
        if (id == R.id.min10Button) {
            sleepTimer.start(10);
        }
        if (id == R.id.min20Button) {
            sleepTimer.start(20);
        }
        if (id == R.id.min30Button) {
            sleepTimer.start(30);
        }
        if (id == R.id.min60Button) {
            sleepTimer.start(60);
        }
        if (id == R.id.min90Button) {
            sleepTimer.start(90);
        }
        if (id == R.id.cancelText) {
            dismiss();
        }
    }
}
