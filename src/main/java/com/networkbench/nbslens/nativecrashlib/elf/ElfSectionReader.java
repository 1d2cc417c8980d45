/*
 * Reads an ELF section header table, loads the section-name string table, and records the offset
 * and size of the section named .note.gnu.build-id. parse runs the steps in a fixed order: headers
 * first, because the name table's location comes from the header at sectionNameIndex, then the
 * name table, then the lookup. Field widths follow the static ElfIdent.is32Bit flag, so
 * ElfIdent.parseIdent, which ElfHeader.parse runs, must have run on the same file first. The byte
 * order comes from the constructor.
 */
package com.networkbench.nbslens.nativecrashlib.elf;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parse the information of elf section.
 */
public class ElfSectionReader extends BinaryFileReader {

    private long sectionHeaderOffset = 0;
    private int sectionHeaderEntrySize = 0;
    private int sectionHeaderCount = 0;
    private int sectionNameIndex = 0;
    private List<SectionHeader> sections = null;
    /**
     * Raw bytes of the section-name string table. Each name is a NUL-terminated run that starts at
     * a header's nameIndex.
     */
    private byte[] nameTable = null;
    private int nameTableSize = 0;
    /**
     * Both stay 0 when no build-id section is found, and BuildIdReader treats a zero offset or
     * size as no build id.
     */
    private long buildIdOffset = 0;
    private long buildIdSize = 0;

    /**
     * Constructor.
     *
     * @param path                  The full path of so file.
     * @param littleEndian          Big endian or little endian.
     * @param sectionHeaderOffset   The offset of section header.
     * @param sectionHeaderCount    The count of section header.
     * @param sectionHeaderEntrySize The size of section header fix size.
     * @param sectionNameIndex      The index of the section name table.
     * @throws FileNotFoundException
     */
    public ElfSectionReader(String path,
                            boolean littleEndian,
                            long sectionHeaderOffset,
                            int sectionHeaderCount,
                            int sectionHeaderEntrySize,
                            int sectionNameIndex) throws FileNotFoundException {
        super(path);
        this.sectionHeaderOffset = sectionHeaderOffset;
        this.sectionHeaderCount = sectionHeaderCount;
        this.sectionHeaderEntrySize = sectionHeaderEntrySize;
        this.sectionNameIndex = sectionNameIndex;
        this.sections = new ArrayList<SectionHeader>();
        setLittleEndian(littleEndian);
    }

    /**
     * Counts bytes from nameIndex up to the first NUL, or to the end of the table if none follows.
     * An index at or past the table end yields the index as decimal text, e.g. 40 with a 32-byte
     * table gives "40", which can never equal a dotted section name.
     */
    private String readName(int nameIndex) {
        String name = Integer.toString(nameIndex);
        if(nameIndex >= nameTableSize) {
            return name;
        }
        int size = 0;
        for(int i = nameIndex; i < nameTableSize; i++) {
            if(nameTable[i] == '\0') {
                break;
            }
            size++;
        }
        name = new String(nameTable, nameIndex, size);
        return name;
    }

    /**
     * Entries are read back to back from sectionHeaderOffset. Each is 40 bytes in a 32-bit file
     * (4+4+4×4+4+4+4+4) and 64 bytes in a 64-bit one (4+4+4×8+4+4+8+8). sectionHeaderEntrySize is
     * only checked for zero in parse.
     */
    private void readSectionHeaders() throws IOException{
        seekTo(sectionHeaderOffset);
        for(int i = 0; i < sectionHeaderCount; i++) {
            SectionHeader pHeader = new SectionHeader();
            pHeader.nameIndex = (int)readUInt32();
            pHeader.type = readUInt32();
            if(ElfIdent.is32Bit) {
                pHeader.flags = readUInt32();
                pHeader.address = readUInt32();
                pHeader.offset = readUInt32();
                pHeader.size = readUInt32();
            } else {
                pHeader.flags = readUInt64();
                pHeader.address = readUInt64();
                pHeader.offset = readUInt64();
                pHeader.size = readUInt64();
            }
            pHeader.link = readUInt32();
            pHeader.info = readUInt32();
            if(ElfIdent.is32Bit) {
                pHeader.addrAlign = readUInt32();
                pHeader.entrySize = readUInt32();
            } else {
                pHeader.addrAlign = readUInt64();
                pHeader.entrySize = readUInt64();
            }
            sections.add(pHeader);
        }
    }

    private void readNameTable() throws IOException {
        // sectionNameIndex must be below sectionHeaderCount. Otherwise get throws
        // IndexOutOfBoundsException, which parse does not catch.
        SectionHeader pSection = sections.get(sectionNameIndex);
        seekTo(pSection.offset);
        nameTableSize = (int)pSection.size;
        nameTable = new byte[nameTableSize];
        readBytes(nameTable);
    }

    /**
     * Every header is checked, so if several carry the build-id name, the last one's offset and
     * size are kept.
     */
    private void findBuildId() {
        for(SectionHeader header : sections) {
            String name = readName(header.nameIndex);
            if(name.equals(".note.gnu.build-id")) {
                buildIdOffset = header.offset;
                buildIdSize = header.size;
                System.out.println("buildId: offset:" + buildIdOffset + ", mBuildIdSize:" + buildIdSize);
            }
        }
    }

    /**
     * Get the offset of build id.
     *
     * @return The offset.
     */
    public long getBuildIdOffset() {
        return buildIdOffset;
    }

    /**
     * Get the size of build id.
     *
     * @return The size.
     */
    public long getBuildIdSize() {
        return buildIdSize;
    }

    /**
     * Parse the section header of the elf file.
     */
    public void parse() {
        // A zero in any of the four values stops parsing with no usable table. close(false) clears
        // valid, so the extractor returns an empty id.
        if(sectionHeaderOffset == 0 || sectionHeaderCount == 0 || sectionHeaderEntrySize == 0 || sectionNameIndex == 0) {
            close(false);
            return;
        }
        try {
            readSectionHeaders();
            readNameTable();
            findBuildId();
        } catch (IOException e) {
            close(false);
        }
        // release calls close(true), which only closes the file and leaves valid as it is. The
        // offsets found stay readable through the getters afterwards.
        release();
    }

    /**
     * Section header entry.
     */
    public class SectionHeader {
        /**
         * Byte offset of this section's name within nameTable. It stays -1 only until
         * readSectionHeaders fills it.
         */
        public int nameIndex = -1;
        public long type = 0;
        public long flags = 0;
        public long address = 0;
        public long offset = 0;
        public long size = 0;
        public long link = 0;
        public long info = 0;
        public long addrAlign = 0;
        public long entrySize = 0;
        @Override
        public String toString() {
            return "mNameIndex:" + nameIndex + ", mType:" + type + ",mFlag:" + flags
                    + ", mAddr:" + address + ", mOffset:" + offset + ", mSize:" + size
                    + ", mLink:" + link + ", mInfo:" + info + ", mAddrAllign:" + addrAlign
                    + ", mEntryFixSize:" + entrySize;
        }
    }


}
