/*
 * Shows the music service's play queue in a bottom sheet and lets the user edit it. The
 * constructor inflates the layout and binds to MusicPlayerService. When the connection arrives,
 * the adapter gets the service's playQueue and a song-change listener is registered to mark the
 * current song. Tapping a row sets the service's currentIndex and sends it a start intent with an
 * action. The remove icon drops a row and dragging reorders rows, and both then call updateQueue
 * on the service. On dismiss the listener is removed and the service is unbound.
 */
package app.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.simple.music.application.service.MusicPlayerService;

import app.database.model.Song;
import app.ui.adapter.QueueAdapter;
import app.ui.binding.DialogPlayQueueListBinding;
import app.ui.touch.ItemTouchCallback;
import app.ui.touch.ItemTouchHolder;
import app.ui.touch.ItemTouchListener;

import play.mp3.free.music.player.R;

public class PlayQueueDialog extends BottomSheetDialog
        implements  ItemTouchListener,
        DialogInterface.OnDismissListener,
        OnItemChildClickListener,
        OnItemClickListener,
        View.OnClickListener {

    public QueueAdapter queueAdapter;
    public DialogPlayQueueListBinding binding;
    public ItemTouchHelper itemTouchHelper;
    public Context context;

    /**
     * First holds the result of bindService, becomes true on connect and false on disconnect;
     * onDismiss unbinds only while it is true.
     */
    public boolean bound = false;
    /**
     * Null until onServiceConnected runs; onItemClick does nothing while it is null.
     */
    public MusicPlayerService playerService;
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) service;
            playerService = binder.getService();
            bound = true;
            // The adapter's rows come from the service's queue.
            queueAdapter.setNewInstance(playerService.playQueue);
            playerService.songChangeListeners.add(playerListener);
            // The listener is called once here so the current song is marked without waiting for
            // the next change.
            playerListener.onSongChanged(playerService.currentSong);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound =false;
        }
    };

    public MusicPlayerService.SongChangeListener playerListener = new MusicPlayerService.SongChangeListener() {
        @Override
        public void onSongChanged(Song song) {
            if(song != null) {
                // The current song id is stored in the adapter and every row is redrawn; a null
                // song keeps the previous mark.
                queueAdapter.currentSongId = song.id;
                queueAdapter.notifyDataSetChanged();
            }
        }
    };

    public PlayQueueDialog(Context context) {
        super(context);
        this.context = context;
        binding = DataBindingUtil.bind(getLayoutInflater().inflate(R.layout.dialog_play_queue_list, null));
        setContentView(binding.getRoot());
        Intent intent = new Intent(this.context, MusicPlayerService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the return value only says
        // whether the binding was started.
        bound = this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any failure reading the row, such as a stale position, leaves song null and the tap is
        // ignored.
        Song song = null;
        try {
            song = (Song) adapter.getData().get(position);
        } catch (Exception e) {
        }
        if(song == null) return;
        // Compared by reference, so the Song object that is playing cannot be removed with the
        // remove icon.
        if(song == playerService.currentSong) return;
        adapter.removeAt(position);
        playerService.updateQueue();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (playerService != null) {
            // The tapped position becomes the service's current index, and startService delivers
            // the intent with this action to the service's onStartCommand.
            playerService.currentIndex = position;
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
        // Only the removeImage child view of a row triggers onItemChildClick.
        queueAdapter.addChildClickViewIds(new int[]{R.id.removeImage});
        queueAdapter.setOnItemChildClickListener(this);
        queueAdapter.setOnItemClickListener(this);
        binding.list.setAdapter(queueAdapter);

        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(queueAdapter) {
            // an action state of 0 means the drag or swipe has ended
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // While a row is dragged, an ItemTouchHolder is told it is selected before the
                // base class handles the change.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder instanceof ItemTouchHolder) {
                        ((ItemTouchHolder) viewHolder).onItemSelected();
                    }
                }
                super.onSelectedChanged(viewHolder, actionState);
                // updateQueue is called once, when the drag ends, and not on every step of the
                // move.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    playerService.updateQueue();
                }
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // Swiping is turned off, so rows are removed only with the remove icon.
                return false;
            }
        };

        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.list);

        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener removal and unbindService run inside a try block, and any exception from
        // them is ignored.
        if(bound) {
            try {
                if (playerService != null) {
                    playerService.songChangeListeners.remove(playerListener);
                }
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
