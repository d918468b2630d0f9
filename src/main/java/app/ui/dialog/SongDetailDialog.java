/*
 * Shows a song's title, artist and album art in a bottom sheet, with a control that opens that
 * artist's detail screen. The art is loaded from the album-art URI for the song's albumId, and if
 * that fails, from the song's image URL. The artist button asks ArtistViewModel to load artists.
 * The observer then looks for an artist whose name equals the song's artist, starts
 * ArtistDetailActivity with that artist's id, name and image, and dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.simple.music.application.ui.artist.ArtistDetailActivity;
import com.simple.music.application.ui.artist.viewmodel.ArtistViewModel;

import d.v.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.database.model.Song;
import app.model.Album;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.DialogSongsDetailBinding;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class SongDetailDialog extends BottomSheetDialogFragment<DialogSongsDetailBinding> implements View.OnClickListener {

    public ArtistViewModel artistViewModel;
    public Song song;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_songs_detail;
    }

    @Override
    public void initViews() {
        //initializing artistViewModel
        artistViewModel = new ArtistViewModel();
        artistViewModel.context = getContext();
        getLifecycle().addObserver(artistViewModel);

        binding.cancelText.setOnClickListener(this);
        binding.jumpArtistsDetail.setOnClickListener(this);

        if (song != null) {
            String title = song.getTitle();
            String artist = song.getArtist();
            binding.titleText.setText(title);
            binding.artistNameText.setText(artist);
            long albumId = song.albumId;
            String imageUrl = song.getImageUrl();
            // A custom target sets the drawable itself so that onLoadFailed can retry with
            // imageUrl, which is captured before the request starts.
            Glide.with(binding.thumbImage).load(AppUtils.albumArtUri(albumId)).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    binding.thumbImage.setImageDrawable((Drawable) resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Glide.with(binding.thumbImage).load(imageUrl).into(binding.thumbImage);
                }
            });
        }
        // Runs on every emission; names are compared exactly, empty names are skipped, and the
        // first match wins. For example, a song by "Adele" and the list ["adele", "Adele"] open
        // the second entry.
        artistViewModel.artists.observe(this, list -> {
            for (Album artist : list) {
                String currentArtist = song.getArtist();
                String artistName = artist.name;
                String artistImage = artist.getImage();

                if(TextUtils.isEmpty(currentArtist)) continue;
                if(TextUtils.isEmpty(artistName)) continue;

                if (TextUtils.equals(currentArtist, artistName)) {
                    Intent intent = new Intent(getContext(), ArtistDetailActivity.class);
                    intent.putExtra("artistId", artist.id);
                    intent.putExtra("artistName", artistName);
                    intent.putExtra("artistImage", artistImage);
                    startActivity(intent);
                    dismiss();
                    break;
                }
            }
        });
        // The shadow color is read through the skin library, so it follows the active skin.
        int color = SkinCompatResources.getColor(getContext(), R.color.song_detail_shaow_color);
        binding.slOval.setShadowColor(color);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.jumpArtistsDetail) {
            if (song != null) {
                // Only loads the artists; the navigation happens in the observer registered in
                // initViews.
                artistViewModel.loadArtists();
            }
        }
        if (id == R.id.cancelText) dismiss();
    }

    /**
     * Leaves song null, so the text and image stay unset and the artist button does nothing.
     */
    public SongDetailDialog() {
    }

    public SongDetailDialog(Song song) {
        this.song = song;
    }
}
