/* Back-end stand-in: the room lists of the app's RoomApi (com.quararen.base.service.api) and the room-type order of its
   ConfigApi, answered from the rooms in BackendState. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomListEndpoints {
    /** rooms on one page of a paged list */
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        // ConfigApi.hasRoomTypeCut(): whether the 派对 tab shows its party page first
        backend.on("make2010/room_type_cut", (params, state) -> state.roomTypeCut);

        // RoomApi.getHotRooms(page): the party rooms, most people online first
        backend.on("chat2002/hot_list", (params, state) ->
                partyBeans(state, page(state.rooms("party"), params.get("page"))));

        // RoomApi.getRoomsByLabel(label): the party rooms of that label
        backend.on("chat2002/label_room_list", (params, state) -> {
            List<BackendState.Room> labelled = new ArrayList<>();
            for (BackendState.Room r : state.rooms("party")) {
                if (r.label.equals(params.get("label"))) labelled.add(r);
            }
            return partyBeans(state, labelled);
        });

        // RoomApi.getCollectedRooms(page): the party rooms the signed-in user collected
        backend.on("chat1011/collect_list", (params, state) -> {
            BackendState.Account account = state.accountByToken(params.get("token"));
            if (account == null) throw new Backend.ApiError(1001, "登录信息已过期");
            List<BackendState.Room> collected = new ArrayList<>();
            for (BackendState.Room r : state.rooms("party")) {
                if (r.collectedBy.contains(account.userId)) collected.add(r);
            }
            return partyBeans(state, page(collected, params.get("page")));
        });

        // RoomApi.getRadioRooms(): the radio rooms, as RadioRoomItemBean
        backend.on("chat2006/radio_list", (params, state) -> {
            BackendState.Account account = state.accountByToken(params.get("token"));
            List<Map<String, Object>> beans = new ArrayList<>();
            for (BackendState.Room r : state.rooms("radio")) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("id", r.id);
                bean.put("name", r.name);
                bean.put("icon", r.icon);
                bean.put("nickname", r.hostNick);
                bean.put("label", state.radioLabels.getOrDefault(r.label, ""));
                bean.put("num", r.online);
                bean.put("last_hour_champion", r.hourChampion ? 1 : 0);
                bean.put("isFollowed", account != null && r.collectedBy.contains(account.userId));
                beans.add(bean);
            }
            return beans;
        });

        // RoomApi.getPersonalRooms(page): a page of the personal rooms (小圈), as HttpPageDataBean<PersonRoomItemBean>
        backend.on("new2009/personal_list", (params, state) -> {
            List<Map<String, Object>> beans = new ArrayList<>();
            for (BackendState.Room r : page(state.rooms("personal"), params.get("page"))) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("room_id", r.id);
                bean.put("name", r.name);
                bean.put("topic", r.topic);
                bean.put("face", r.hostFace);
                bean.put("online_int", r.online);
                bean.put("user_face", new ArrayList<>());
                beans.add(bean);
            }
            Map<String, Object> pageBean = new HashMap<>();
            pageBean.put("list", beans);
            return pageBean;
        });

        // RoomVm.loadRoomList: 0 personal, 1 party, 2 radio (station) rooms
        roomPages(backend, "new2009/personal_room_list", "personal");
        roomPages(backend, "new2009/party_room_list", "party");
        roomPages(backend, "new2009/station_room_list", "radio");
    }

    /** RoomApi2's lists a room's screen keeps for paging through rooms, by the kind of room it shows: a page of them as
     *  RoomListBean (ChatRoomInfo) */
    private static void roomPages(Backend backend, String path, String kind) {
        backend.on(path, (params, state) -> {
            List<Map<String, Object>> beans = new ArrayList<>();
            for (BackendState.Room r : page(state.rooms(kind), params.get("page"))) {
                Map<String, Object> bean = new HashMap<>();
                bean.put("room_id", String.valueOf(r.id));
                bean.put("name", r.name);
                bean.put("online_int", r.online);
                beans.add(bean);
            }
            return Map.of("list", beans);
        });
    }

    /** page 1, 2, … of the list (a missing page number is the first page) */
    static <T> List<T> page(List<T> all, String page) {
        return Backend.page(all, page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page)), PAGE_SIZE);
    }

    /** the rooms as PartyRoomItemBean; a room's label by the name its id has in the party labels */
    private static List<Map<String, Object>> partyBeans(BackendState state, List<BackendState.Room> rooms) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (BackendState.Room r : rooms) {
            Map<String, Object> bean = new HashMap<>();
            bean.put("chat_room_id", String.valueOf(r.id));
            bean.put("chat_room_name", r.name);
            bean.put("chat_room_icon", r.icon);
            bean.put("chat_host_nick", r.hostNick);
            bean.put("chat_online_num", r.online);
            bean.put("label", state.partyLabels.getOrDefault(r.label, ""));
            bean.put("locked", r.locked ? 1 : 0);
            beans.add(bean);
        }
        return beans;
    }
}
