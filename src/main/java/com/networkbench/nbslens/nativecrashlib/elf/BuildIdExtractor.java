/*
 * Extracts the build id of a shared object by running three readers over the same path in order.
 * ElfHeader.parse gets the byte order and where the section header table is,
 * ElfSectionReader.parse finds the .note.gnu.build-id section's offset and size, and
 * BuildIdReader.read hex-formats the last 16 bytes of that section. The first two stages are
 * checked with isValid, and an invalid one ends the chain early.
 */
package com.networkbench.nbslens.nativecrashlib.elf;

/**
 * Build id extractor.
 */
public class BuildIdExtractor {

    /**
     * extract so file's build id.
     *
     * @param path The full path of so file.
     * @return The corresponding build id.
     */
    public static String extractBuildId(String path) {
        // The empty string is the result for a null path, an invalid stage, or a build-id section
        // that is absent or shorter than 16 bytes.
        String buildId = "";
        if (path == null) {
            return buildId;
        }
        // Any Throwable is swallowed and leaves buildId empty. This includes a missing file from a
        // reader constructor, or an IndexOutOfBoundsException from a section name index beyond the
        // header list.
        try {
            ElfHeader elfHeader = new ElfHeader(path);
            elfHeader.parse();
            if (!elfHeader.isValid()) {
                return buildId;
            }

            ElfSectionReader sectionReader = new ElfSectionReader(path,
                    elfHeader.isLittleEndian(),
                    elfHeader.getSectionHeaderOffset(),
                    elfHeader.getSectionHeaderCount(),
                    elfHeader.getSectionHeaderEntrySize(),
                    elfHeader.getSectionNameIndex());
            sectionReader.parse();
            if (!sectionReader.isValid()) {
                return buildId;
            }

            BuildIdReader buildIdReader = new BuildIdReader(path,
                    elfHeader.isLittleEndian(),
                    sectionReader.getBuildIdOffset(),
                    sectionReader.getBuildIdSize());
            buildIdReader.read();
            buildId = buildIdReader.getBuildId();
        } catch (Throwable e) {
            // ignore
        }
        return buildId;
    }
}
