package app.ui.timer;

import android.content.Intent;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.service.MusicPlayerService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SleepTimer {

    public static SleepTimer instance = new SleepTimer();

    public CompositeDisposable disposables = new CompositeDisposable();
    public long durationMinutes = -1;
    public Observable<Long> ticker;
    public Callback callback;

    public interface Callback {
        void onTick(String time);
    }

    public SleepTimer() {
        TimeUnit unit = TimeUnit.SECONDS;
        // emits an increasing count once per second
        this.ticker = Observable.interval(1, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void start(int duration) {
        this.durationMinutes = duration;
        long durationSec = duration * 60;
        disposables.clear();
        Disposable subscribe = ticker.subscribe((Consumer<Long>) aLong -> {
            long left = durationSec - aLong;

            if (callback != null) {
                long m = TimeUnit.SECONDS.toMinutes(left);

                long left2 = left - (m * 60);
                String s = "" + left2;
                if (left2 < 10) {
                    s = "0" + left2;
                }
                long h = TimeUnit.MINUTES.toHours(m);
                String time;
                if (h > 0) {
                    long leftM = m - (h * 60);
                    String leftMS = "" + leftM;
                    if (leftM < 10) {
                        leftMS = "0" + leftM;
                    }
                    String hS = "" + h;
                    if (h < 10) {
                        hS = "0" + h;
                    }
                    time = hS + ":" + leftMS + ":" + s;
                } else {
                    String mS = "" + m;
                    if (m < 10) {
                        mS = "0" + m;
                    }
                    time = mS + ":" + s;
                }
                callback.onTick(time);
            }
            if (left <= 0) {
                durationMinutes = -1;
                Intent intents = new Intent(BaseApplication.instance, MusicPlayerService.class);
                intents.setAction("com.eclipse.music.action.stop_music");
                try {
                    BaseApplication.instance.startService(intents);
                } catch (Exception e) {

                }
                disposables.clear();
            }
        });
        disposables.add(subscribe);
    }

}
