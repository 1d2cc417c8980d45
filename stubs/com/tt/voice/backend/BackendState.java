/* The state of the back-end stand-in (replaces the app server's database): what the endpoints read and change.
   Tests read and set it through this Java API. */
package com.tt.voice.backend;

import java.util.ArrayList;
import java.util.List;

public class BackendState {

    /** The develop info the domain answers (the app's IMDevelopBean). */
    public static class Develop {
        public String main;
        public int imSdkAppId = 1400000001;
        public int imAccountType = 1;
        public String imBigGroupID = "@TGS#lobby";
        public String prefix = "room_";
        public String headline_cost = "10";
        public String upload;
        public String new_main;
        public String web_main;
        public int egg_floating_screen_cost = 1000;
    }

    /** A splash-screen advert (the app's AdvertBean). */
    public static class Advert {
        public String img;
        public int room_id;
        public String title;
        public String url;
    }

    public final Develop develop = new Develop();
    private final List<Advert> splashAdverts = new ArrayList<>();

    BackendState(String serverUrl) {
        develop.main = serverUrl;
        develop.upload = serverUrl;
        develop.new_main = serverUrl;
        develop.web_main = serverUrl;
    }

    /** Adds an advert to the splash screen's list; roomId 0 means the advert opens its url. */
    public synchronized Advert addSplashAdvert(String img, int roomId, String title, String url) {
        Advert advert = new Advert();
        advert.img = img;
        advert.room_id = roomId;
        advert.title = title;
        advert.url = url;
        splashAdverts.add(advert);
        return advert;
    }

    public synchronized List<Advert> splashAdverts() {
        return new ArrayList<>(splashAdverts);
    }
}
