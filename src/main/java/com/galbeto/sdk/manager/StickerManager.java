/*
 * Keeps downloaded stickers by id and unsent composer text by room id. The constructor starts
 * StickersLoadTask on the manager's single-thread executor to read back stickers already saved as
 * files. addSticker starts at most one Picasso download per id, and the targets fill in the URL
 * and aspect ratio maps. The chat-room overrides are used only as a draft store: text kept per
 * room, with the server calls empty.
 */
package com.galbeto.sdk.manager;

import android.os.AsyncTask;

import com.galbeto.sdk.DatingApplication;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import tn.network.core.models.data.chatrooms.RoomInfo;

/**
 * Stickers, by id: each is downloaded once into the external Stickers directory and then shown
 * from its file. The files already there are read back when the manager is made. It also keeps
 * the composer's unsent text per room, the draft store of the sender section.
 */
public class StickerManager extends ChatRoomController {

    /**
     * The application, used as the Context for Picasso.
     */
    final DatingApplication context;
    /**
     * Picasso keeps targets only by weak reference, so this list holds them strongly until each
     * download ends.
     */
    final Collection<StickerTarget> activeTargets = Collections.synchronizedList(new ArrayList<StickerTarget>());
    /**
     * Ids whose download has started and not finished yet.
     */
    final Collection<String> pendingStickers = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Sticker id mapped to the URL of its downloaded file.
     */
    final Map<String, String> stickerUrls = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Sticker id mapped to width over height.
     */
    final Map<String, Float> aspectRatios = Collections.synchronizedMap(new HashMap<String, Float>());
    /**
     * One thread, so the load task and other work queued here run one after another.
     */
    final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> drafts = Collections.synchronizedMap(new HashMap<String, String>());

    private final StickersLoadTask loadTask;

    public StickerManager(DatingApplication app) {
        this.context = app;
        loadTask = new StickersLoadTask(this);
        // Runs on the manager's own executor rather than the default AsyncTask one.
        loadTask.executeOnExecutor(executor);
    }

    /**
     * True once the cached stickers are read back.
     */
    boolean isLoaded() {
        // An AsyncTask becomes FINISHED only after onPostExecute, or after it is cancelled, so a
        // cancelled load also counts here.
        return loadTask.getStatus() == AsyncTask.Status.FINISHED;
    }

    /**
     * The file URL of a downloaded sticker, null while it is not downloaded.
     */
    public String getStickerUrl(String id) {
        return stickerUrls.get(id);
    }

    /**
     * The ids of the downloaded stickers, in id order.
     */
    public List<String> getStickerIds() {
        List<String> ids;
        // Copying a synchronized map's key set iterates it, which requires holding the map's lock.
        synchronized (stickerUrls) {
            ids = new ArrayList<>(stickerUrls.keySet());
        }
        // The sort is by string, so "10" comes before "9".
        Collections.sort(ids);
        return ids;
    }

    /**
     * Width over height of a downloaded sticker, 1 while it is not downloaded.
     */
    public float getAspectRatio(String id) {
        Float ratio = aspectRatios.get(id);
        // Defaults to 1, square, for unknown ids.
        return ratio != null ? ratio : 1f;
    }

    /**
     * Downloads a sticker unless it is downloaded or on its way.
     */
    public void addSticker(String id, String url) {
        // add returns false if the id is already pending, so on the synchronized set the check and
        // the marking happen in one step, and two calls with the same id start only one download.
        if (stickerUrls.containsKey(id) || !pendingStickers.add(id)) {
            return;
        }
        StickerTarget target = new StickerTarget(this, new StickerInfo(this, id, url));
        activeTargets.add(target);
        // Picasso calls the target back when the download ends.
        Picasso.with(context).load(url).into(target);
    }

    /**
     * Every file under the directory, in its subdirectories too.
     */
    List<File> listFiles(File dir) {
        List<File> files = new ArrayList<>();
        // listFiles returns null for a non-directory or on an I/O error; that case gives an empty
        // list.
        File[] entries = dir.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.isFile()) {
                    files.add(entry);
                } else if (entry.isDirectory()) {
                    // Recursion collects files at every depth, all in one flat list.
                    files.addAll(listFiles(entry));
                }
            }
        }
        return files;
    }

    /**
     * Keeps the text as the room's draft; nothing is sent.
     */
    @Override
    public void sendMessage(String roomId, CharSequence text) {
        // A null text is stored as null, which HashMap allows; getRoomMessage then returns null,
        // the same as for a room with no draft.
        drafts.put(roomId, text != null ? text.toString() : null);
    }

    @Override
    public CharSequence getRoomMessage(String roomId) {
        return drafts.get(roomId);
    }

    @Override
    public void closeRoom(String roomId) {
        drafts.remove(roomId);
    }

    @Override
    public void clearHistory() {
        drafts.clear();
    }

    /*
     * A draft store joins no chat server: the room calls belong to the chat rooms' controller.
     */
    @Override
    public void banUser(String id) {
    }

    @Override
    public void muteUser(String id) {
    }

    @Override
    public void leaveRoom() {
    }

    @Override
    public void setRoomProperty(String roomId, String key) {
    }

    @Override
    public void joinRoom(String roomId) {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void connect() {
    }

    @Override
    public List<? extends RoomInfo> getRooms() {
        // A draft store has no rooms, so the list is always empty.
        return Collections.emptyList();
    }
}
