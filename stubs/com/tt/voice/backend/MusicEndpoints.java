/* Back-end stand-in: the room's music (RoomApi2's chat2001 and chat1004 music calls): my library and the hot library,
   paged and searched, songs added to my library and deleted from it, the family's uploaded songs; each song's file is
   kept by the server (BackendState.addSong). */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MusicEndpoints {
    /** songs a page */
    private static final int PAGE = 20;

    static void register(Backend backend) {
        // RoomApi2.getMyMusicLibrary(page), searchMyMusic(keyword): my library
        backend.on("chat2001/my_music_library", (params, state) -> page(state, mine(params, state), params.get("page")));
        backend.on("chat2001/my_music_search", (params, state) -> found(state, mine(params, state), params.get("keyword")));

        // RoomApi2.getHotMusicLibrary(page), searchHotMusic(keyword): the hot library
        backend.on("chat2001/hot_music_library", (params, state) -> page(state, state.hotSongs, params.get("page")));
        backend.on("chat2001/hot_music_search", (params, state) -> found(state, state.hotSongs, params.get("keyword")));

        // RoomApi2.getFamilyMusic(): the family's uploaded songs
        backend.on("chat1004/family_music", (params, state) -> songs(state.familySongs));

        // RoomApi2.addMusic(url, name, size, singer, uploader): a song into my library, once
        backend.on("chat2001/my_music_add", (params, state) -> {
            List<BackendState.Song> mine = mine(params, state);
            synchronized (state) {
                for (BackendState.Song song : mine) {
                    if (song.url.equals(params.get("url"))) throw new Backend.ApiError(1002, "歌曲已在播放列表中");
                }
                mine.add(state.song(params.get("url"), params.get("name"), params.get("size"), params.get("singer"),
                        params.get("uploader")));
            }
            return new HashMap<>();
        });

        // RoomApi2.deleteMyMusic(id): a song out of my library
        backend.on("chat2001/my_music_del", (params, state) -> {
            List<BackendState.Song> mine = mine(params, state);
            synchronized (state) {
                if (!mine.removeIf(song -> String.valueOf(song.id).equals(params.get("id")))) {
                    throw new Backend.ApiError(1002, "歌曲不存在");
                }
            }
            return new HashMap<>();
        });
    }

    private static List<BackendState.Song> mine(Map<String, String> params, BackendState state) {
        return state.library(ProfileEndpoints.signedIn(params, state).userId);
    }

    /** One page (from 1) of the list (NetMusciBean). */
    private static Map<String, Object> page(BackendState state, List<BackendState.Song> list, String page) {
        synchronized (state) {
            return Map.of("list", songs(Backend.page(list, Integer.parseInt(page), PAGE)));
        }
    }

    /** The songs whose name or singer has the keyword (HotMusicSearchBean). */
    private static Map<String, Object> found(BackendState state, List<BackendState.Song> list, String keyword) {
        List<BackendState.Song> found = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Song song : list) if (song.name.contains(keyword) || song.singer.contains(keyword)) found.add(song);
        }
        return Map.of("list", songs(found));
    }

    private static List<Map<String, Object>> songs(List<BackendState.Song> list) {
        List<Map<String, Object>> songs = new ArrayList<>();
        for (BackendState.Song song : list) {
            Map<String, Object> bean = new HashMap<>();
            bean.put("id", song.id);
            bean.put("name", song.name);
            bean.put("singer", song.singer);
            bean.put("uploader", song.uploader);
            bean.put("size", song.size);
            bean.put("url", song.url);
            songs.add(bean);
        }
        return songs;
    }
}
