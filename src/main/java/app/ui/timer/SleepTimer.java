package app.ui.timer;

import android.content.Intent;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.service.MusicPlayerService;

import h.a.j_2;
import h.a.p;
import h.a.u.b;
import h.a.u.c_2;

import java.util.concurrent.TimeUnit;

public class SleepTimer {

    public static SleepTimer instance = new SleepTimer();

    public b disposables = new b();
    public long durationMinutes = -1;
    public j_2<Long> ticker;
    public Callback callback;

    public interface Callback {
        void onTick(String time);
    }

    public SleepTimer() {
        TimeUnit unit = TimeUnit.SECONDS;
        p scheduler = h.a.z.a.b_3;
        h.a.x.b.b.a(unit, "unit is null");
        h.a.x.b.b.a(scheduler, "scheduler is null");
        // emits an increasing count once per second
        this.ticker = new h.a.x.e.c.j_2(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler)
                .b(h.a.z.a.c)
                .a(h.a.t.a.a.a());
    }

    public void start(int duration) {
        this.durationMinutes = duration;
        long durationSec = duration * 60;
        disposables.a();
        c_2 subscribe = ticker.a((h.a.w.b<Long>) aLong -> {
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
                disposables.a();
            }
        });
        disposables.c(subscribe);
    }

}
