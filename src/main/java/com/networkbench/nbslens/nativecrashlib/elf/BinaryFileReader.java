package com.networkbench.nbslens.nativecrashlib.elf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Binary file reader.
 * Read the binary file return the value in order of the file's byte order(little endian or big endian).
 */
public abstract class BinaryFileReader {

    protected boolean littleEndian;
    protected RandomAccessFile file = null;
    protected final byte buffer[] = new byte[512];
    protected boolean valid = true;

    /**
     * Constructor
     *
     * @param path The full path of binary file.
     * @throws FileNotFoundException
     */
    public BinaryFileReader(String path) throws FileNotFoundException {
        file = new RandomAccessFile(path, "r");
    }

    /**
     * Seek to the offset of the file position.
     *
     * @param offset The offset of the file position.
     * @throws IOException
     */
    public void seekTo(long offset) throws IOException {
        file.seek(offset);
    }

    /**
     * Set the big endian or little endian.
     * If true the value read from buffer is constructed in little endian order.
     * If false the value read from buffer is constructed in big endian order.
     *
     * @param littleEndian The byte order flag.
     */
    public void setLittleEndian(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }

    /**
     * Read the bytes.
     *
     * @param buffer The buffer store the data.
     * @throws IOException
     */
    public void readBytes(byte[] buffer) throws IOException {
        file.readFully(buffer);
    }

    /**
     * Close file.
     *
     * @param reserve Whether to keep the valid marker; false clears it.
     */
    public void close(boolean reserve) {
        if(!reserve) {
            valid = false;
        }
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            valid = false;
        }
    }

    /**
     * Get little endian or big endian flag.
     *
     * @return true if little endian, or false if big endian.
     */
    public boolean isLittleEndian() {
        return littleEndian;
    }

    /**
     * Read a 16bits unsigned integer.
     *
     * @return The value.
     * @throws IOException
     */
    public int readUInt16() throws IOException {
        int val = 0;
        file.readFully(buffer, 0, 2);
        if(littleEndian) {
            // In little endian mode, the high byte is the end of the buffer.
            val = ((buffer[1] & 0xFF) << 8) | (buffer[0] & 0xFF);
        } else {
            // In big endian mode, the high byte is stored at the beginning of the buffer.
            // The 16bits of data occupy 2 bytes in the buffer.
            val = ((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF);
        }
        return val;
    }

    /**
     * Read a 32bits integer.
     *
     * @return The value.
     * @throws IOException
     */
    public long readUInt32() throws IOException {
        long val = 0;
        file.readFully(buffer, 0, 4);
        if(littleEndian) {
            for(int i = 4 - 1; i >= 0; i--) {
                val = val << 8;
                val = val | (buffer[i] & 0xFF); // Unsigned.
            }
        } else {
            for(int i = 0; i <= 4 - 1; i++) {
                val = val << 8;
                val = val | (buffer[i] & 0xFF); // Unsigned.
            }
        }
        return val;
    }

    /**
     * Read a 64bits integer, keeping only its low 32 bits.
     *
     * @return The value.
     * @throws IOException
     */
    public long readUInt64() throws IOException {
        int val = 0;
        file.readFully(buffer, 0, 8);
        if(littleEndian) {
            for(int i = 8 - 1; i >= 0; i--) {
                val = val << 8;
                val = val | (buffer[i] & 0xFF); // Unsigned.
            }
        } else {
            for(int i = 0; i <= 8 - 1; i++) {
                val = val << 8;
                val = val | (buffer[i] & 0xFF); // Unsigned.
            }
        }
        return val & 0xFFFFFFFFL;
    }

    /**
     * Get the valid marker.
     *
     * @return true if valid, or false if invalid.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Release the resource.
     */
    public void release() {
        close(true);
    }
}
