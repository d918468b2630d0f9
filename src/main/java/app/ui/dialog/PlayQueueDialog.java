package app.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.service.MusicPlayerService;

import d.k.e_2;
import d.r.e.q;
import d.r.e.r;

import app.database.entity.Song;
import app.ui.adapter.QueueAdapter;
import app.ui.binding.AbstractListDialogBinding;
import app.ui.touch.ItemTouchCallback;
import app.ui.touch.ItemTouchHolder;
import app.ui.touch.ItemTouchListener;

import e.d.a.d.a.a;
import e.d.a.d.a.b.b;

import java.util.ArrayList;

import play.mp3.free.music.player.R;

public class PlayQueueDialog extends e.e.a.b.s.c_2
        implements  ItemTouchListener,
        DialogInterface.OnDismissListener,
        b,
        e.d.a.d.a.b.c_2,
        View.OnClickListener {

    public QueueAdapter queueAdapter;
    public AbstractListDialogBinding binding;
    public d.r.e.n itemTouchHelper;
    public Context context;

    public boolean bound = false;
    public MusicPlayerService playerService;
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.this$0;
            bound = true;
            ArrayList<Song> list = playerService.playQueue;
            queueAdapter.a(list);
            playerService.songChangeListeners.add(playerListener);
            Song song = playerService.currentSong;
            playerListener.onSongChanged(song);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound =false;
        }
    };

    public MusicPlayerService.SongChangeListener playerListener = new MusicPlayerService.SongChangeListener() {
        @Override
        public void onSongChanged(Song song) {
            if(song != null) {
                long songId = song.id;
                queueAdapter.currentSongId = songId;
                queueAdapter.a_4.b();
            }
        }
    };

    public PlayQueueDialog(Context context) {
        super(context);
        this.context = context;
        binding = (AbstractListDialogBinding) e_2.a(getLayoutInflater().inflate(R.layout.dialog_play_queue_list, null));
        setContentView(binding.d_4);
        Intent intent = new Intent(this.context, MusicPlayerService.class);
        this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void a(a adapter, View view, int position) {
        Song song = null;
        try {
            song = (Song) adapter.c.get(position);
        } catch (Exception e) {
        }
        if(song == null) return;
        if(song == playerService.currentSong) return;
        if (position < adapter.c.size()) {
            adapter.c.remove(position);
            int itemPosition = (adapter.c() ? 1 : 0) + position;
            adapter.c(itemPosition);
            if (adapter.c.size() == 0) {
                adapter.a_4.b();
            }
            int itemCount = adapter.c.size() - itemPosition;
            adapter.a_4.b(itemPosition, itemCount);
        }
        playerService.updateQueue();

    }

    @Override
    public void b(a adapter, View view, int position) {
        if (playerService != null) {
            playerService.songIndex = position;
            Intent intent = new Intent(getContext(), MusicPlayerService.class);
            intent.setAction("com.eclipse.music.ACTION.SETDATAOFFLINEPLAYER");
            getContext().startService(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.cancelText.setOnClickListener(this);
        binding.list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.list.setLayoutManager(layoutManager);
        queueAdapter = new QueueAdapter(this);
        queueAdapter.a(new int[]{R.id.removeImage});
        queueAdapter.j = this;
        queueAdapter.i_3 = this;
        binding.list.setAdapter(queueAdapter);

        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(queueAdapter) {
            // an action state of 0 means the drag or swipe has ended
            @Override
            public void a(RecyclerView.b0 viewHolder, int actionState) {
                if (actionState != 0) {
                    if (viewHolder instanceof ItemTouchHolder) {
                        ((ItemTouchHolder) viewHolder).onItemSelected();
                    }
                }
                if (viewHolder != null) {
                    q uiUtil = r.a;
                }
                if (actionState == 0) {
                    playerService.updateQueue();
                }
            }

            @Override
            public boolean a() {
                return false;
            }
        };

        itemTouchHelper = new d.r.e.n(itemTouchCallback);
        itemTouchHelper.a(binding.list);

        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(bound) {
            try {
                playerService.songChangeListeners.remove(playerListener);
                context.unbindService(connection);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.cancelText) this.dismiss();
    }
}
