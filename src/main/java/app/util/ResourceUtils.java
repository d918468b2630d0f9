/*
 * Builds resource URI strings for default cover images; every default getter resolves to the
 * launcher icon's URI through getDefaultImage.
 */
package app.util;

import com.simple.music.application.BaseApplication;

import play.mp3.free.music.player.R;

/**
 * 图片资源地址（歌曲、专辑、歌手、歌单的默认封面）
 */
public class ResourceUtils {

    /*drawable资源的Uri地址，Glide可直接加载*/
    public static String getDrawableImage(int resId) {
        return "android.resource://" + BaseApplication.instance.getPackageName() + "/" + resId;
    }

    /*默认封面*/
    public static String getDefaultImage() {
        return getDrawableImage(R.mipmap.ic_launcher);
    }

    /*专辑的默认封面*/
    public static String getDefaultAlbumImage() {
        return getDefaultImage();
    }

    /*歌手、文件夹歌曲的默认封面*/
    public static String getDefaultArtistImage() {
        return getDefaultImage();
    }

    /*歌曲的默认封面*/
    public static String getDefaultSongImage() {
        return getDefaultImage();
    }
}
