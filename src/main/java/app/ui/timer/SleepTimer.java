/*
 * Counts down a sleep timer set in whole minutes. Each second it passes the time left as a
 * zero-padded string to an optional callback. At zero it sends a stop action to
 * MusicPlayerService. A shared instance holds one interval observable, and start clears any
 * earlier subscription first, so only the latest countdown runs.
 */
package app.ui.timer;

import android.content.Intent;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.service.MusicPlayerService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SleepTimer {

    public static SleepTimer instance = new SleepTimer();

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * -1 means no countdown; start stores the minutes and reaching zero resets it to -1.
     */
    public long durationMinutes = -1;
    public Observable<Long> ticker;
    public Callback callback;

    public interface Callback {
        void onTick(String time);
    }

    public SleepTimer() {
        // emits an increasing count once per second
        this.ticker = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void start(int duration) {
        this.durationMinutes = duration;
        // Example: 90 minutes gives 5400 seconds.
        long durationSec = duration * 60;
        // Ends any running countdown before a new one begins.
        disposables.clear();
        Disposable disposable = ticker.subscribe(elapsedSeconds -> {
            // The interval's first value is 0, emitted after one second, so the first tick shows
            // the full duration.
            long left = durationSec - elapsedSeconds;

            if (callback != null) {
                // Example: 5399 seconds left gives 89 minutes and 59 seconds; 89 minutes is 1 hour
                // and 29 minutes, so the text is "01:29:59". With 125 seconds left the hour part
                // is 0 and the text is "02:05".
                long minutes = TimeUnit.SECONDS.toMinutes(left);

                long seconds = left - (minutes * 60);
                String secondsText = "" + seconds;
                if (seconds < 10) {
                    secondsText = "0" + seconds;
                }
                long hours = TimeUnit.MINUTES.toHours(minutes);
                String time;
                if (hours > 0) {
                    long leftMinutes = minutes - (hours * 60);
                    String leftMinutesText = "" + leftMinutes;
                    if (leftMinutes < 10) {
                        leftMinutesText = "0" + leftMinutes;
                    }
                    String hoursText = "" + hours;
                    if (hours < 10) {
                        hoursText = "0" + hours;
                    }
                    time = hoursText + ":" + leftMinutesText + ":" + secondsText;
                } else {
                    String minutesText = "" + minutes;
                    if (minutes < 10) {
                        minutesText = "0" + minutes;
                    }
                    time = minutesText + ":" + secondsText;
                }
                callback.onTick(time);
            }
            // At zero the callback has already shown "00:00"; the stop intent is then sent and any
            // failure to start the service is ignored.
            if (left <= 0) {
                durationMinutes = -1;
                Intent intent = new Intent(BaseApplication.instance, MusicPlayerService.class);
                intent.setAction("com.eclipse.music.action.stop_music");
                try {
                    BaseApplication.instance.startService(intent);
                } catch (Exception e) {

                }
                // Disposing the subscription stops further ticks.
                disposables.clear();
            }
        });
        disposables.add(disposable);
    }

}
