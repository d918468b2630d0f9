/*
 * Loads the folder list and publishes it through the folders LiveData, on top of
 * FolderDetailViewModel. loadData runs one MediaStore query on an io-scheduler thread and counts
 * audio files per parent id. It keeps only the folders that the inherited hasMusicInFolder accepts
 * and posts the list. The subscription is added to the inherited disposables.
 */
package com.simple.music.application.ui.folder;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import app.model.FolderEntry;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FolderViewModel extends FolderDetailViewModel {

    public MutableLiveData<List<FolderEntry>> folders = new MutableLiveData<>();

    /**
     * Groups the audio files by parent folder: path = folder name, count = audio files, label = folder path, order = MediaStore parent id
     */
    @Override
    public void loadData() {
        disposables.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // LinkedHashMap keeps the folders in the order their first file came out of the
            // cursor.
            Map<Integer, FolderEntry> map = new LinkedHashMap<>();
            Cursor cursor = null;
            // With no context the cursor stays null and an empty list is posted.
            if (context != null) {
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Files.FileColumns.PARENT, MediaStore.Files.FileColumns.DATA},
                        MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO,
                        null, null);
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int parentId = cursor.getInt(0);
                    FolderEntry entry = map.get(parentId);
                    if (entry == null) {
                        // Only the first file seen under a parent sets the name and path;
                        // /a/b/x.mp3 gives name b and path /a/b.
                        File folder = new File(cursor.getString(1)).getParentFile();
                        entry = new FolderEntry(folder.getName(), 0, folder.getPath(), parentId);
                        map.put(parentId, entry);
                    }
                    // Every later file under the same parent id only raises the count.
                    entry.count++;
                }
                cursor.close();
            }
            List<FolderEntry> list = new ArrayList<>();
            for (FolderEntry entry : map.values()) {
                if (hasMusicInFolder(entry.parentId)) {
                    list.add(entry);
                }
            }
            // postValue is needed because this runs off the main thread.
            folders.postValue(list);
        }).subscribeOn(Schedulers.io()).subscribe());
    }
}
