/*
 * Turns an Android layout resource id plus an inflated view into the matching binding object, and
 * turns a root-view tag string back into a layout id. A static SparseIntArray maps each R.layout
 * id to a small local number from 1 to 41. The single-view getDataBinder switches on that number,
 * checks that the view's tag is the expected "layout/<name>_0" string, and only then constructs
 * the matching *BindingImpl. The nested InnerLayoutIdLookup table holds the reverse path from tag
 * string to R.layout id, which getLayoutId reads. Both tables are filled by static initializers
 * before any lookup can read them, and the remaining overrides return fixed or empty answers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import app.ui.binding.ActivityAlbumDetailBindingImpl;
import app.ui.binding.ActivityArtistDetailBindingImpl;
import app.ui.binding.ActivityChangeThemeBindingImpl;
import app.ui.binding.ActivityFolderDetailBindingImpl;
import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ActivityPlayListDetailBindingImpl;
import app.ui.binding.ActivityPlayerBindingImpl;
import app.ui.binding.ActivitySearchBindingImpl;
import app.ui.binding.ActivitySettingBindingImpl;
import app.ui.binding.ActivitySplashBindingImpl;
import app.ui.binding.DialogChoosePlayListBindingImpl;
import app.ui.binding.DialogChooseTimeBindingImpl;
import app.ui.binding.DialogCreatePlayListBindingImpl;
import app.ui.binding.DialogMultipleMoreBindingImpl;
import app.ui.binding.DialogPlayQueueListBindingImpl;
import app.ui.binding.DialogRenamePlayListBindingImpl;
import app.ui.binding.DialogSongMoreBindingImpl;
import app.ui.binding.DialogSongsDetailBindingImpl;
import app.ui.binding.FragmentAlbumBindingImpl;
import app.ui.binding.FragmentArtistBindingImpl;
import app.ui.binding.FragmentBassBindingImpl;
import app.ui.binding.FragmentEqualizerBindingImpl;
import app.ui.binding.FragmentFolderBindingImpl;
import app.ui.binding.FragmentPlayListBindingImpl;
import app.ui.binding.FragmentPlayerBindingImpl;
import app.ui.binding.FragmentSongBindingImpl;
import app.ui.binding.HeaderListBindingImpl;
import app.ui.binding.ItemAlbumBindingImpl;
import app.ui.binding.ItemArtistBindingImpl;
import app.ui.binding.ItemChoosePlayListBindingImpl;
import app.ui.binding.ItemEqualizerSelectBindingImpl;
import app.ui.binding.ItemFolderListBindingImpl;
import app.ui.binding.ItemGalleryAlbumListBindingImpl;
import app.ui.binding.ItemGalleryThemeListBindingImpl;
import app.ui.binding.ItemListSongBindingImpl;
import app.ui.binding.ItemPlaySongQueueLayoutBindingImpl;
import app.ui.binding.ItemPlaylistListBindingImpl;
import app.ui.binding.ItemSongFolderListBindingImpl;
import app.ui.binding.ItemSongListBindingImpl;
import app.ui.binding.OverlappingImageBindingImpl;
import app.ui.binding.PlayerSmallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import play.mp3.free.music.player.R;

/**
 * Implements the DataBinderMapper lookups for the layouts listed below. The class has no instance
 * state, so one instance behaves the same as any other, and concurrent calls only read the static
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1, not 0, on purpose: SparseIntArray.get returns 0 for a key it does
   * not hold. The "> 0" checks in both getDataBinder overloads therefore treat 0 as "layout not
   * handled here". A constant of 0 would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYALBUMDETAIL = 1;

  private static final int LAYOUT_ACTIVITYARTISTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCHANGETHEME = 3;

  private static final int LAYOUT_ACTIVITYFOLDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPLAYLISTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYPLAYER = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_DIALOGCHOOSEPLAYLIST = 11;

  private static final int LAYOUT_DIALOGCHOOSETIME = 12;

  private static final int LAYOUT_DIALOGCREATEPLAYLIST = 13;

  private static final int LAYOUT_DIALOGMULTIPLEMORE = 14;

  private static final int LAYOUT_DIALOGPLAYQUEUELIST = 15;

  private static final int LAYOUT_DIALOGRENAMEPLAYLIST = 16;

  private static final int LAYOUT_DIALOGSONGMORE = 17;

  private static final int LAYOUT_DIALOGSONGSDETAIL = 18;

  /**
   * Local ids run consecutively through activities (1 to 10), dialogs (11 to 18), fragments (19 to
   * 26) and the remaining item and helper layouts (27 to 41). Each value must stay unique, because
   * the switch in getDataBinder uses them as case labels.
   */
  private static final int LAYOUT_FRAGMENTALBUM = 19;

  private static final int LAYOUT_FRAGMENTARTIST = 20;

  private static final int LAYOUT_FRAGMENTBASS = 21;

  private static final int LAYOUT_FRAGMENTEQUALIZER = 22;

  private static final int LAYOUT_FRAGMENTFOLDER = 23;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 24;

  private static final int LAYOUT_FRAGMENTPLAYER = 25;

  private static final int LAYOUT_FRAGMENTSONG = 26;

  private static final int LAYOUT_HEADERLIST = 27;

  private static final int LAYOUT_ITEMALBUM = 28;

  private static final int LAYOUT_ITEMARTIST = 29;

  private static final int LAYOUT_ITEMCHOOSEPLAYLIST = 30;

  private static final int LAYOUT_ITEMEQUALIZERSELECT = 31;

  private static final int LAYOUT_ITEMFOLDERLIST = 32;

  private static final int LAYOUT_ITEMGALLERYALBUMLIST = 33;

  private static final int LAYOUT_ITEMGALLERYTHEMELIST = 34;

  private static final int LAYOUT_ITEMLISTSONG = 35;

  private static final int LAYOUT_ITEMPLAYSONGQUEUELAYOUT = 36;

  private static final int LAYOUT_ITEMPLAYLISTLIST = 37;

  private static final int LAYOUT_ITEMSONGFOLDERLIST = 38;

  private static final int LAYOUT_ITEMSONGLIST = 39;

  private static final int LAYOUT_OVERLAPPINGIMAGE = 40;

  /**
   * 41 is the highest local id and also the number of layouts handled. It matches the initial
   * capacities given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_PLAYERSMALL = 41;

  /**
   * Keyed by R.layout resource id, with the local id from the constants above as the value. It is
   * sized for the 41 entries put into it below. It is public and mutable, but nothing in this
   * class writes to it after the static block.
   */
  public static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(41);

  static {
    // Each put links one R.layout id to its local constant; the order of the puts does not matter.
    // If two puts used the same layout id, the later one would silently replace the earlier one. A
    // layout added here also needs a case in getDataBinder; without one, that method returns null
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_detail, LAYOUT_ACTIVITYALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artist_detail, LAYOUT_ACTIVITYARTISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_theme, LAYOUT_ACTIVITYCHANGETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder_detail, LAYOUT_ACTIVITYFOLDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_list_detail, LAYOUT_ACTIVITYPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_play_list, LAYOUT_DIALOGCHOOSEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_time, LAYOUT_DIALOGCHOOSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_play_list, LAYOUT_DIALOGCREATEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_more, LAYOUT_DIALOGMULTIPLEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_play_queue_list, LAYOUT_DIALOGPLAYQUEUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename_play_list, LAYOUT_DIALOGRENAMEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_song_more, LAYOUT_DIALOGSONGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_songs_detail, LAYOUT_DIALOGSONGSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist, LAYOUT_FRAGMENTARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bass, LAYOUT_FRAGMENTBASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equalizer, LAYOUT_FRAGMENTEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_list, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song, LAYOUT_FRAGMENTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_list, LAYOUT_HEADERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_play_list, LAYOUT_ITEMCHOOSEPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equalizer_select, LAYOUT_ITEMEQUALIZERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_list, LAYOUT_ITEMFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_album_list, LAYOUT_ITEMGALLERYALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_theme_list, LAYOUT_ITEMGALLERYTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_song, LAYOUT_ITEMLISTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_song_queue_layout, LAYOUT_ITEMPLAYSONGQUEUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist_list, LAYOUT_ITEMPLAYLISTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_folder_list, LAYOUT_ITEMSONGFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_list, LAYOUT_ITEMSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlapping_image, LAYOUT_OVERLAPPINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_small, LAYOUT_PLAYERSMALL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: passing R.layout.activity_main yields 5 (LAYOUT_ACTIVITYMAIN). Any layout id that
    // was never put into the table yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts unknown to this mapper skip all tag checks and fall through to the null return at
    // the end. An unknown layout therefore never causes an exception here.
    if(localizedLayoutId > 0) {
      // Every handled layout requires its root view to carry a tag. That tag is read once here and
      // reused by whichever case matches.
      final Object tag = view.getTag();
      // A view without a tag is rejected before the switch, so the per-layout checks below never
      // see null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 41 has its own case, and no default is needed. Each case either
      // returns a new binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALBUMDETAIL: {
          // The literal comes first in equals so the comparison works for any tag object. A tag
          // that is not a String, or a String with a different suffix such as "_1", fails the
          // check and reaches the throw below.
          if ("layout/activity_album_detail_0".equals(tag)) {
            // A new binding object is built on every call; nothing is cached. The tag check above
            // is the only guard before the constructor runs.
            return new ActivityAlbumDetailBindingImpl(bindingComponent, view);
          }
          // Reached when the layout id is known but the view carries another layout's tag.
          // Example: passing R.layout.activity_album_detail with a view tagged
          // "layout/fragment_song_0" throws here, and the message includes the received tag.
          throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTISTDETAIL: {
          if ("layout/activity_artist_detail_0".equals(tag)) {
            return new ActivityArtistDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_artist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGETHEME: {
          if ("layout/activity_change_theme_0".equals(tag)) {
            return new ActivityChangeThemeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLDERDETAIL: {
          if ("layout/activity_folder_detail_0".equals(tag)) {
            return new ActivityFolderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_folder_detail is invalid. Received: " + tag);
        }
        // Same pattern as every other case: local id 5 accepts only "layout/activity_main_0" and
        // builds ActivityMainBindingImpl from the component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLISTDETAIL: {
          if ("layout/activity_play_list_detail_0".equals(tag)) {
            return new ActivityPlayListDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Dialog layouts (local ids 11 to 18) are resolved the same way as activities. Each
        // accepts exactly one tag string that ends in "_0".
        case  LAYOUT_DIALOGCHOOSEPLAYLIST: {
          if ("layout/dialog_choose_play_list_0".equals(tag)) {
            return new DialogChoosePlayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSETIME: {
          if ("layout/dialog_choose_time_0".equals(tag)) {
            return new DialogChooseTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_time is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEPLAYLIST: {
          if ("layout/dialog_create_play_list_0".equals(tag)) {
            return new DialogCreatePlayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEMORE: {
          if ("layout/dialog_multiple_more_0".equals(tag)) {
            return new DialogMultipleMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYQUEUELIST: {
          if ("layout/dialog_play_queue_list_0".equals(tag)) {
            return new DialogPlayQueueListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_play_queue_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAMEPLAYLIST: {
          if ("layout/dialog_rename_play_list_0".equals(tag)) {
            return new DialogRenamePlayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSONGMORE: {
          if ("layout/dialog_song_more_0".equals(tag)) {
            return new DialogSongMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_song_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSONGSDETAIL: {
          if ("layout/dialog_songs_detail_0".equals(tag)) {
            return new DialogSongsDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_songs_detail is invalid. Received: " + tag);
        }
        // Fragment layouts (local ids 19 to 26) follow the same exact-tag rule. A fragment view
        // must therefore carry its own layout's tag, not the tag of the activity that hosts it.
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTIST: {
          if ("layout/fragment_artist_0".equals(tag)) {
            return new FragmentArtistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASS: {
          if ("layout/fragment_bass_0".equals(tag)) {
            return new FragmentBassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUALIZER: {
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new FragmentFolderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_play_list_0".equals(tag)) {
            return new FragmentPlayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONG: {
          if ("layout/fragment_song_0".equals(tag)) {
            return new FragmentSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song is invalid. Received: " + tag);
        }
        // Local id 27. The header and item layouts from here on are handled like the screens
        // above: one exact tag per layout, otherwise an IllegalArgumentException.
        case  LAYOUT_HEADERLIST: {
          if ("layout/header_list_0".equals(tag)) {
            return new HeaderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEPLAYLIST: {
          if ("layout/item_choose_play_list_0".equals(tag)) {
            return new ItemChoosePlayListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUALIZERSELECT: {
          if ("layout/item_equalizer_select_0".equals(tag)) {
            return new ItemEqualizerSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_equalizer_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERLIST: {
          if ("layout/item_folder_list_0".equals(tag)) {
            return new ItemFolderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYALBUMLIST: {
          if ("layout/item_gallery_album_list_0".equals(tag)) {
            return new ItemGalleryAlbumListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERYTHEMELIST: {
          if ("layout/item_gallery_theme_list_0".equals(tag)) {
            return new ItemGalleryThemeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_theme_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSONG: {
          if ("layout/item_list_song_0".equals(tag)) {
            return new ItemListSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_list_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYSONGQUEUELAYOUT: {
          if ("layout/item_play_song_queue_layout_0".equals(tag)) {
            return new ItemPlaySongQueueLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_play_song_queue_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLISTLIST: {
          if ("layout/item_playlist_list_0".equals(tag)) {
            return new ItemPlaylistListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGFOLDERLIST: {
          if ("layout/item_song_folder_list_0".equals(tag)) {
            return new ItemSongFolderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_folder_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGLIST: {
          if ("layout/item_song_list_0".equals(tag)) {
            return new ItemSongListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERLAPPINGIMAGE: {
          if ("layout/overlapping_image_0".equals(tag)) {
            return new OverlappingImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for overlapping_image is invalid. Received: " + tag);
        }
        // Last case, local id 41. If a new constant above 41 were added without a matching case
        // here, the switch would end without returning, and the method would return null.
        case  LAYOUT_PLAYERSMALL: {
          if ("layout/player_small_0".equals(tag)) {
            return new PlayerSmallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_small is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the local id is 0, which means the layout id was not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also protects the views[0]
    // access below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload: an unknown layout id gives 0, and the
    // tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other entries in the array are not read.
      final Object tag = views[0].getTag();
      // For a handled layout whose first view has no tag, this throws RuntimeException with the
      // same message as the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so for a handled layout with a tagged first view
    // the result is still null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The first call here triggers initialization of InnerLayoutIdLookup, which fills sKeys in its
    // static block before get runs. HashMap.get accepts a null key and returns null for it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps the unboxing of a missing entry from throwing NullPointerException, and
    // maps that case to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new empty ArrayList created with capacity 0. A caller can add to the
    // list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Holds the tag-to-layout table in its own nested class. Because of that, the table is built on
   * first use of sKeys (in practice the first getLayoutId call) rather than when the outer class
   * loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 41 gives HashMap a 64-slot table with a resize threshold of 48 (64 ×
     * 0.75). All 41 entries therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key is the exact tag string the matching case in getDataBinder accepts. A tag changed
      // in one place but not the other breaks the round trip: getLayoutId would return 0, or
      // getDataBinder would throw for a view this table recognizes.
      sKeys.put("layout/activity_album_detail_0", R.layout.activity_album_detail);
      sKeys.put("layout/activity_artist_detail_0", R.layout.activity_artist_detail);
      sKeys.put("layout/activity_change_theme_0", R.layout.activity_change_theme);
      sKeys.put("layout/activity_folder_detail_0", R.layout.activity_folder_detail);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_play_list_detail_0", R.layout.activity_play_list_detail);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_choose_play_list_0", R.layout.dialog_choose_play_list);
      sKeys.put("layout/dialog_choose_time_0", R.layout.dialog_choose_time);
      sKeys.put("layout/dialog_create_play_list_0", R.layout.dialog_create_play_list);
      sKeys.put("layout/dialog_multiple_more_0", R.layout.dialog_multiple_more);
      sKeys.put("layout/dialog_play_queue_list_0", R.layout.dialog_play_queue_list);
      sKeys.put("layout/dialog_rename_play_list_0", R.layout.dialog_rename_play_list);
      sKeys.put("layout/dialog_song_more_0", R.layout.dialog_song_more);
      sKeys.put("layout/dialog_songs_detail_0", R.layout.dialog_songs_detail);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_artist_0", R.layout.fragment_artist);
      sKeys.put("layout/fragment_bass_0", R.layout.fragment_bass);
      sKeys.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
      sKeys.put("layout/fragment_folder_0", R.layout.fragment_folder);
      sKeys.put("layout/fragment_play_list_0", R.layout.fragment_play_list);
      sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
      sKeys.put("layout/fragment_song_0", R.layout.fragment_song);
      sKeys.put("layout/header_list_0", R.layout.header_list);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_choose_play_list_0", R.layout.item_choose_play_list);
      sKeys.put("layout/item_equalizer_select_0", R.layout.item_equalizer_select);
      sKeys.put("layout/item_folder_list_0", R.layout.item_folder_list);
      sKeys.put("layout/item_gallery_album_list_0", R.layout.item_gallery_album_list);
      sKeys.put("layout/item_gallery_theme_list_0", R.layout.item_gallery_theme_list);
      sKeys.put("layout/item_list_song_0", R.layout.item_list_song);
      sKeys.put("layout/item_play_song_queue_layout_0", R.layout.item_play_song_queue_layout);
      sKeys.put("layout/item_playlist_list_0", R.layout.item_playlist_list);
      sKeys.put("layout/item_song_folder_list_0", R.layout.item_song_folder_list);
      sKeys.put("layout/item_song_list_0", R.layout.item_song_list);
      sKeys.put("layout/overlapping_image_0", R.layout.overlapping_image);
      // Last of the 41 entries, pairing "layout/player_small_0" with R.layout.player_small. A
      // duplicate key would replace an earlier entry, leaving fewer distinct tags than layouts.
      sKeys.put("layout/player_small_0", R.layout.player_small);
    }
  }
}
