/* Replacement for the Tencent IM SDK v4 (not served; native and networked): in-process IM, only the members the app calls. */
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private final String uuid = java.util.UUID.randomUUID().toString();

    /** Names the sound on the IM's server. */
    public String getUuid() {
        return uuid;
    }

    /** Copies the sound (the sender's file here) to {@code path}. */
    public void getSoundToFile(String path, TIMCallBack callback) {
        try {
            java.io.File to = new java.io.File(path);
            to.getParentFile().mkdirs();
            java.nio.file.Files.copy(new java.io.File(this.path).toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(6004, String.valueOf(e.getMessage()));
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
