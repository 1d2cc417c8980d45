package com.networkbench.nbslens.nativecrashlib.elf;

import com.networkbench.nbslens.nativecrashlib.HexFormatter;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Read the build id of so file.
 */
public class BuildIdReader extends BinaryFileReader {

    private String path = null;
    private long buildIdOffset = 0;
    private long buildIdSize = 0;
    private String buildId = "";

    /**
     * Constructor.
     *
     * @param path           The full path of so file.
     * @param littleEndian   Little endian or big endian.
     * @param buildIdOffset  The offset of build id.
     * @param buildIdSize    The size of build id
     * @throws FileNotFoundException
     */
    public BuildIdReader(String path, boolean littleEndian, long buildIdOffset, long buildIdSize) throws FileNotFoundException {
        super(path);
        this.path = path;
        this.buildIdOffset = buildIdOffset;
        this.buildIdSize = buildIdSize;
        setLittleEndian(littleEndian);
    }

    /**
     * Get the build id.
     *
     * @return The build id.
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * Read the build id from so file.
     */
    public void read() {
        // Zero offset or size means no build-id section was found; the reader is marked invalid
        // and the id stays empty.
        if(buildIdOffset == 0 || buildIdSize == 0) {
            close(false);
            return;
        }
        try {
            seekTo(buildIdOffset);
            byte[] tmp = new byte[(int)buildIdSize];
            readBytes(tmp);
            // Only the last 16 bytes of the section are taken as the build id.
            if(tmp.length >= 16) {
                byte[] buildIdStore = new byte[16];
                // For a 36-byte section the copy takes bytes 20 to 35. Sections shorter than 16
                // bytes leave the id empty but the reader valid.
                System.arraycopy(tmp, tmp.length - 16, buildIdStore, 0, 16);
                buildId = HexFormatter.toHexString(buildIdStore);
                System.out.println("buildId:" + buildId);
            }
        } catch (IOException e) {
            close(false);
        }
        // Reached on both paths; keeps the invalid marker that close(false) set after a failed
        // read.
        release();
    }

}
