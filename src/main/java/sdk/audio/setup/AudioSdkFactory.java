/*
 * Holds a configuration name; create is the only way to build one, and the name cannot change
 * afterward.
 */
package sdk.audio.setup;

/** 音频 SDK 的配置：以名字区分（直播间用 "audio_living"） */
public class AudioSdkFactory {
    public static AudioSdkFactory create(String name) {
        return new AudioSdkFactory(name);
    }

    private final String name;

    private AudioSdkFactory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
