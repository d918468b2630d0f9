package app.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.simple.music.application.ui.artist.ArtistDetailActivity;
import com.simple.music.application.ui.artist.viewmodel.ArtistViewModel;

import d.v.t;

import e.c.a.r.h.g_2;

import app.database.entity.Song;
import app.model.Album;
import app.ui.base.BottomSheetDialogFragment;
import app.ui.binding.AbstractArtistItemBinding;

import play.mp3.free.music.player.R;

import skin.support.content.res.SkinCompatResources;

public class SongDetailDialog extends BottomSheetDialogFragment<AbstractArtistItemBinding> implements View.OnClickListener {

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
        artistViewModel.context = h();
        U.a(artistViewModel);

        binding.cancelText.setOnClickListener(this);
        binding.jumpArtistsDetail.setOnClickListener(this);

        if (song != null) {
            String title = song.getTitle();
            String artist = song.getArtist();
            binding.titleText.setText(title);
            binding.artistNameText.setText(artist);
            long albumId = song.albumId;
            String imageUrl = song.getImageUrl();
            e.c.a.b.a(binding.thumbImage).a(t.c(albumId)).a(new g_2() {
                @Override
                public void a(Object resource, e.c.a.r.i.b transition) {
                    Drawable drawable = (Drawable) resource;
                    binding.thumbImage.setImageDrawable(drawable);
                }

                @Override
                public void b(Drawable errorDrawable) {
                    e.c.a.b.a(binding.thumbImage).a(imageUrl).a(binding.thumbImage);
                }
            });
        }
        artistViewModel.artists.a(this, list -> {
            for (Album album : list) {
                String currentArtist = song.getArtist();
                String artistName = album.name;
                String artistImage = album.getLabel();

                if(TextUtils.isEmpty(currentArtist)) continue;
                if(TextUtils.isEmpty(artistName)) continue;

                if (TextUtils.equals(currentArtist, artistName)) {
                    Intent intent = new Intent(h(), ArtistDetailActivity.class);
                    intent.putExtra("artistId", album.id);
                    intent.putExtra("artistName", artistName);
                    intent.putExtra("artistImage", artistImage);
                    a(intent);
                    F();
                    break;
                }
            }
        });
        int color = SkinCompatResources.getColor(h(), R.color.song_detail_shaow_color);
        binding.slOval.setShadowColor(color);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.jumpArtistsDetail) {
            if (song != null) {
                artistViewModel.loadArtists();
            }
        }
        if (id == R.id.cancelText) F();
    }

    public SongDetailDialog(Song song) {
        this.song = song;
    }
}
