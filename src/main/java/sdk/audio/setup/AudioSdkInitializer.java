/*
 * Stores the given configuration and sets up the room's engine with the application context and
 * the configuration's name; ContextProvider must be initialized first, or a null context is
 * passed.
 */
package sdk.audio.setup;

import com.fenrinor.asbroom.audiolive.AudioRoomManager;
import com.quararen.ut.service.ContextProvider;

/** 音频 SDK 的设置：按给的配置建好直播间用的 RTC 引擎（声网） */
public class AudioSdkInitializer {
    private static AudioSdkFactory current;

    public static void init(AudioSdkFactory sdk) {
        current = sdk;
        AudioRoomManager.INSTANCE.initUserAgora(ContextProvider.getInstance().getContext(), sdk.getName());
    }
}
