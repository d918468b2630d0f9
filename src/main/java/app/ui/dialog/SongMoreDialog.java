/*
 * Shows a bottom-sheet menu of actions for one song. Every row routes its click through onClick by
 * view id, and caller-set visibility fields decide which rows appear. While resumed, the dialog
 * binds to MusicPlayerService so play next can queue the song, and it unbinds when its view is
 * destroyed. Deleting asks for confirmation, then deletes by path before Android Q or by content
 * Uri from Q on, posting the song id on EventBus. A system consent prompt, answered in
 * onActivityResult, covers items the app may not delete directly.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import com.simple.music.application.BaseApplication;
import com.simple.music.application.service.MusicPlayerService;

import d.v.AppUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import app.database.model.Song;
import app.model.holder.LongHolder;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.DialogSongMoreBinding;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import play.mp3.free.music.player.R;

public class SongMoreDialog extends BottomSheetDialogFragment<DialogSongMoreBinding> implements View.OnClickListener {
    /**
     * Song the menu acts on; when null, the header stays as laid out and most actions do nothing.
     */
    public Song song = null;
    /**
     * These four View visibility constants are copied onto their rows only in initViews, so they
     * must be set before the dialog's views are built.
     */
    public int nextSongVisibility = View.VISIBLE;
    public int deleteVisibility = View.VISIBLE;
    public int removePlayingVisibility = View.GONE;
    public int addToPlayingVisibility = View.VISIBLE;
    /**
     * Read only in initViews, where -1 changes the removePlayListText label to Unfavorite; the
     * default 0 leaves the layout's label.
     */
    public long playListId;
    // request code for the system prompt that confirms deleting a file
    public int requestCode =  0x39;
    public RemovePlayingListener removePlayingListener;
    public RingtoneListener ringtoneListener;
    /**
     * Set only when the connection callback fires and null until then, so actions using it must
     * check for null.
     */
    public MusicPlayerService playerService;
    /**
     * Set from the bindService result in onResume and by the connection callbacks; onDestroyView
     * unbinds only when it is true.
     */
    public boolean serviceBound = false;
    /**
     * The framework uses this constructor when recreating the fragment, so a recreated dialog has
     * no song.
     */
    public SongMoreDialog() {
    }

    public SongMoreDialog(Song song) {
        this.song = song;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_song_more;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            MusicPlayerService.LocalBinder binder = (MusicPlayerService.LocalBinder) iBinder;
            // The cast assumes the service's onBind returns a MusicPlayerService.LocalBinder.
            playerService = binder.getService();
            serviceBound = true;
        }

        public void onServiceDisconnected(ComponentName className) {
            // Only the flag is cleared; playerService keeps its last reference.
            serviceBound = false;
        }
    };

    @Override
    public void initViews() {
        // Every row shares this dialog as click listener; onClick tells them apart by view id.
        binding.cancelText.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.ringtoneLayout.setOnClickListener(this);
        binding.addToPlayingLayout.setOnClickListener(this);
        binding.nextSongLayout.setOnClickListener(this);
        binding.removePlayingLayout.setOnClickListener(this);

        binding.nextSongLayout.setVisibility(nextSongVisibility);
        binding.deleteLayout.setVisibility(deleteVisibility);
        binding.removePlayingLayout.setVisibility(removePlayingVisibility);
        binding.addToPlayingLayout.setVisibility(addToPlayingVisibility);
        if (-1L == playListId) {
            binding.removePlayListText.setText("Unfavorite");
        }
        // Any exception while filling the header, including a duration that is not a number, is
        // swallowed and leaves the remaining views as the layout set them.
        try {
            if(song != null) {
                String fallbackUrl = song.getCoverUrl();
                // Tries the album art Uri built from albumId first; only if that load fails does
                // the second request load the song's cover URL into the same view.
                Glide.with(binding.thumbImage).load(AppUtils.albumArtUri(song.albumId)).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        binding.thumbImage.setImageDrawable((Drawable) resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Glide.with(binding.thumbImage).load(fallbackUrl).into(binding.thumbImage);
                    }
                });
                binding.titleText.setText(song.getTitle());
                // An empty duration is treated as "0"; otherwise the string is parsed as a long
                // and formatted by AppUtils.formatTime.
                String duration = AppUtils.formatTime(Long.parseLong(TextUtils.isEmpty(song.duration) ? "0" : song.duration));
                String artist = song.getArtist();
                binding.subtitleText.setText(duration + "  " + artist);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View view) {
        // Three branches form an if-else chain and the rest are separate if blocks; since view ids
        // differ, at most one branch runs per click.
        int id = view.getId();
        if (id == R.id.deleteLayout) {
            if (song != null) {
                // Deletion happens only after the user taps Yes in this alert; No just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Delete");
                builder.setMessage(song.getTitle());
                builder.setNegativeButton("No", null);
                DialogInterface.OnClickListener positiveClickListener = (dialogInterface, which) -> {
                    // Checked again because song is a public field and may have changed between
                    // showing the alert and the tap.
                    if (song != null) {
                        // Below Android Q the file is removed straight from its path; from Q on
                        // the song's content Uri is deleted through the content resolver.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            try  {
                                String path = song.getPath();
                                File file = new File(path);
                                if(file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Wraps the song id in a LongHolder so EventBus subscribers for that
                            // type learn which song was deleted.
                            EventBus.getDefault().post(new LongHolder(song.id));
                            dismiss();
                        } else {
                            try {
                                Uri uri = Uri.parse(song.getUri());
                                // From Q on this can throw RecoverableSecurityException when the
                                // app lacks write access; then no event is posted and the dialog
                                // stays open.
                                BaseApplication.instance.getContentResolver().delete(uri, null, null);
                                EventBus.getDefault().post(new LongHolder(song.id));
                                dismiss();
                            } catch (RecoverableSecurityException ex) {
                                ex.printStackTrace();
                                // ask the user to allow deleting a file this app does not own
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // Launches the system consent prompt; its answer arrives
                                        // in onActivityResult under requestCode, where the delete
                                        // is repeated.
                                        startIntentSenderForResult(ex.getUserAction().getActionIntent().getIntentSender(), requestCode, null, 0, 0, 0, null);
                                    }
                                } catch (IntentSender.SendIntentException sendException) {
                                    sendException.printStackTrace();
                                }
                            }
                        }
                    }
                };
                builder.setPositiveButton("Yes", positiveClickListener);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Runs after show() because getButton returns null until the dialog has been
                // shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            }
        } else if (id == R.id.detailLayout) {
            if (song != null) {
                SongDetailDialog songDetailDialog = new SongDetailDialog(song);
                songDetailDialog.show(getParentFragmentManager(), "SongDetailDialog");
                dismiss();
            }
        } else if (id == R.id.removePlayingLayout) {
            // The listener decides what removal means; the dialog closes even when no listener is
            // set.
            if (this.removePlayingListener != null) {
                this.removePlayingListener.onRemovePlaying();
            }
            dismiss();
        }
        if (id == R.id.shareLayout) {
            if (song == null) {
                return;
            }
            String path = song.getPath();
            Context context = this.getContext();
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // AppUtils.audioUri turns the file path into the Uri sent as EXTRA_STREAM.
                Uri fileUri = AppUtils.audioUri(context, path);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The subject is the file name without extension: for "/music/a/song.mp3",
                // startIndex is 9 and endIndex 13, giving "song"; with no dot after the last
                // slash, endIndex becomes the path length.
                int startIndex = path.lastIndexOf("/") + 1;
                int endIndex = path.lastIndexOf(".");
                if (endIndex < startIndex) endIndex = path.length();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, path.substring(startIndex, endIndex));
                shareIntent.setType("audio/mpeg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Lets the app receiving the intent read the shared Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                String txt_share = context.getString(R.string.txt_share);
                context.startActivity(Intent.createChooser(shareIntent, txt_share));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dismiss();
        }
        if (id == R.id.ringtoneLayout) {
            if (song == null) {
                return;
            }
            // Setting the ringtone needs the system write-settings grant; without it, the song is
            // handed to ringtoneListener instead and nothing is set here.
            if (Settings.System.canWrite(getContext())) {
                AppUtils.setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, song.getPath(), song.getTitle());
            } else {
                if (this.ringtoneListener != null) {
                    this.ringtoneListener.onRingtoneChosen(this.song);
                }
            }
            dismiss();
        }
        if (id == R.id.nextSongLayout) {
            // Play next works only after the service has connected; a tap before that just closes
            // the dialog without queueing or a message.
            if (song != null && playerService != null) {
                playerService.queueNext(song);
                AppUtils.showSuccess(getContext(), "Success");
            }
            dismiss();
        }
        if (id == R.id.cancelText) {
            dismiss();
        }
        if (id == R.id.addToPlayingLayout) {
            if (song != null) {
                ChoosePlayListDialog playListDialog = new ChoosePlayListDialog(song);
                playListDialog.show(getParentFragmentManager(), ChoosePlayListDialog.class.getName());
                dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only if bindService reported success; an exception from unbindService, such as
        // for an unregistered connection, is ignored.
        if (serviceBound) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        Intent playerIntent = new Intent(getActivity(), MusicPlayerService.class);
        // Binds on every resume, creating the service if needed; the result is stored so
        // onDestroyView knows whether to unbind.
        serviceBound = getActivity().bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a song there is nothing to delete, so any result is ignored.
        if (song == null) {
            return;
        }
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = Uri.parse(song.getUri());
                // After consent the content Uri delete is repeated, and deleteFile also removes a
                // file with the same name from the app's private files directory.
                BaseApplication.instance.getContentResolver().delete(uri, null, null);
                BaseApplication.instance.deleteFile(new File(song.getPath()).getName());
                EventBus.getDefault().post(new LongHolder(song.id));
                dismiss();
            } else {
                // Declining the prompt leaves the song and the dialog in place.
                AppUtils.showInfo(getContext(), "Permission denied");
            }
        }
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setRingtoneListener(RingtoneListener ringtoneListener) {
        this.ringtoneListener = ringtoneListener;
    }

    public interface RemovePlayingListener {
        /**
         * Called with no arguments when the remove row is tapped; the implementer must know which
         * song is meant.
         */
        void onRemovePlaying();
    }

    public interface RingtoneListener {
        /**
         * Receives the song when setting the ringtone lacks the write-settings grant.
         */
        void onRingtoneChosen(Song song);
    }
}
