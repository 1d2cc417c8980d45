package com.networkbench.nbslens.nativecrashlib.elf;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The parse of elf ID.
 */
public class ElfIdent extends BinaryFileReader {

    /*
     * The first four byte must be "\x7fELF".
     */
    private static final byte[] magic = {0x7F, 0x45, 0x4C, 0x46};

    // If set true the file is 32bit.
    public static boolean is32Bit = false;

    /**
     * Constructor.
     *
     * @param path The full path of so file.
     * @throws FileNotFoundException
     */
    public ElfIdent(String path) throws FileNotFoundException {
        super(path);
    }

    /**
     * Parse elf ID.
     *
     * @throws IOException
     */
    public void parseIdent() throws IOException {
        // Byte 4 of the ident is the class, byte 5 the data encoding and byte 6 the version, which
        // must be 1.
        file.seek(0);
        file.readFully(buffer, 0, 16);
        if(buffer[0] == magic[0] && buffer[1] == magic[1] && buffer[2] == magic[2] && buffer[3] == magic[3]) {
            if(buffer[4] == 1){
                // is32Bit is static, so this value carries over to every later ElfHeader and
                // ElfSectionReader until the next ident parse.
                is32Bit = true;
            } else if(buffer[4] == 2) {
                is32Bit = false;
            } else {
                close(false);
                return;
            }
            if(buffer[5] == 1) {
                littleEndian = true;
            } else if(buffer[5] == 2) {
                littleEndian = false;
            } else {
                close(false);
                return;
            }
            if(buffer[6] != 1) {
                close(false);
                return;
            }
            // Only a fully accepted ident reaches here, so only that path keeps the valid marker
            // true.
            release();
        } else {
            close(false);
        }
    }

    /**
     * Get the string format of class flag.
     *
     * @return ELFCLASS64 or ELFCLASS32.
     */
    public String getClassName() {
        return is32Bit ? "ELFCLASS32" : "ELFCLASS64"; // ELF Class value.
    }
}
