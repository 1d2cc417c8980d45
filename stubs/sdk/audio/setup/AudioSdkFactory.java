/* Stand-in for the audio SDK's set-up (the RTC engine is a stand-in here): names the SDK configuration. */
package sdk.audio.setup;

public class AudioSdkFactory {
    public static AudioSdkFactory create(String name) {
        return new AudioSdkFactory(name);
    }

    private final String name;

    private AudioSdkFactory(String name) {
        this.name = name;
    }
}
