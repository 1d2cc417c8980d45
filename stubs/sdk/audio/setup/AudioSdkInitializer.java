/* Stand-in for the audio SDK's set-up (the RTC engine is a stand-in here): keeps the configuration it is given. */
package sdk.audio.setup;

public class AudioSdkInitializer {
    private static AudioSdkFactory current;

    public static void init(AudioSdkFactory sdk) {
        current = sdk;
    }
}
