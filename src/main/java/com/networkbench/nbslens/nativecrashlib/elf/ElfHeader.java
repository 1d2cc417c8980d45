package com.networkbench.nbslens.nativecrashlib.elf;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Elf header
 */
public class ElfHeader extends BinaryFileReader {

    private String path = null;

    private int mType = 0;
    private int mMachineType = 0;
    private long mVersion = 0;
    private long mEntryAddr = 0;
    private long mProgramHeaderOffset = 0;
    private long mSectionHeaderOffset = 0;
    private long mFlags = 0;
    private int mFileHeaderSize = 0;
    private int mProgramHeaderEntryFixedSize = 0;
    private int mProgramHeaderEntryCount = 0;
    private int mSectionHeaderEntryFixedSize = 0;
    private int mSectionHeaderEntryCount = 0;
    private int mSectionNameIndex = 0;
    private String mElfClass = null;

    /**
     * Constructor.
     *
     * @param path The full path of so file.
     * @throws FileNotFoundException
     */
    public ElfHeader(String path) throws FileNotFoundException {
        super(path);
        this.path = path;
    }

    /**
     * Parse all elf the header value.
     */
    public void parse() {
        try {
            // Opens a second reader on the same path just for the 16 ident bytes. It sets
            // ElfIdent.is32Bit, which decides the field widths below.
            ElfIdent ident = new ElfIdent(path);
            ident.parseIdent();
            if(ident.isValid()) {
                // If the ident check fails, byte order stays big endian and is32Bit keeps whatever
                // value it already had.
                setLittleEndian(ident.isLittleEndian());
                mElfClass = ident.getClassName();
            }
            // Skip the 16 bytes of the elf ident.
            seekTo(16);
            mType = readUInt16();
            mMachineType = readUInt16();
            System.out.println("mMachineType:" + mMachineType);
            mVersion = readUInt32();
            // Entry, program header and section header offsets take 4 bytes in 32-bit files and 8
            // in 64-bit ones, so the section header offset sits at byte 32 or 40.
            if(ElfIdent.is32Bit) {
                mEntryAddr = readUInt32();
                mProgramHeaderOffset = readUInt32();
                mSectionHeaderOffset = readUInt32();
            } else {
                mEntryAddr = readUInt64();
                mProgramHeaderOffset = readUInt64();
                mSectionHeaderOffset = readUInt64();
            }
            // From here the order is fixed: flags, then six 16-bit values ending with the section
            // name index.
            mFlags = readUInt32();
            mFileHeaderSize = readUInt16();
            mProgramHeaderEntryFixedSize = readUInt16();
            mProgramHeaderEntryCount = readUInt16();
            mSectionHeaderEntryFixedSize = readUInt16();
            mSectionHeaderEntryCount = readUInt16();
            mSectionNameIndex = readUInt16();
        } catch ( IOException e) {
            // Any short read marks the header invalid, and BuildIdExtractor stops on that.
            close(false);
        }
        release();
    }

    /**
     * Get the offset of the section.
     *
     * @return The section offset.
     */
    public long getSectionHeaderOffset() {
        return mSectionHeaderOffset;
    }

    /**
     * Get the section header count.
     *
     * @return The section header count.
     */
    public int getSectionHeaderCount() {
        return mSectionHeaderEntryCount;
    }

    /**
     * Get the section header entry fix size.
     *
     * @return The section header entry fix size.
     */
    public int getSectionHeaderEntrySize() {
        return mSectionHeaderEntryFixedSize;
    }

    /**
     * Get the section name index.
     *
     * @return The section name index.
     */
    public int getSectionNameIndex() {
        return mSectionNameIndex;
    }
}
