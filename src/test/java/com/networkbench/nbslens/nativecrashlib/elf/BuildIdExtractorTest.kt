package com.networkbench.nbslens.nativecrashlib.elf

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class BuildIdExtractorTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** A 64-bit little-endian .so with a GNU build-id note (an id of 16 bytes) and its section names. */
    @Test
    fun readsTheGnuBuildIdOfASharedObject() {
        // Bytes 0x10 to 0x1f, so the expected lowercase hex is 101112…1f.
        val id = ByteArray(16) { (0x10 + it).toByte() }
        val names = "\u0000.note.gnu.build-id\u0000.shstrtab\u0000".toByteArray()
        // 128 bytes of header, note and names, then three section headers of 64 bytes.
        val elf = ByteBuffer.allocate(128 + 3 * 64).order(ByteOrder.LITTLE_ENDIAN)
        // ELF magic, 64-bit class, little-endian, version 1; the rest of the 16-byte ident stays
        // zero.
        elf.put(byteArrayOf(0x7f, 'E'.code.toByte(), 'L'.code.toByte(), 'F'.code.toByte(), 2, 1, 1)).position(16)
        // Type 3 is a shared object; section headers start at 128, each 64 bytes, three of them,
        // with names in section 2.
        elf.putShort(3).putShort(183).putInt(1).putLong(0).putLong(0).putLong(128).putInt(0)
            .putShort(64).putShort(0).putShort(0).putShort(64).putShort(3).putShort(2)
        // namesz 4, descsz 16, type 3 is a GNU build id: 12 + 4 + 16 = 32 bytes.
        elf.putInt(4).putInt(16).putInt(3).put("GNU\u0000".toByteArray()).put(id) // the note, at 64
        elf.put(names) // the section names, at 96
        elf.position(128 + 64) // the section headers at 128, the first one empty
        // Name offset 1 is .note.gnu.build-id, type 7 is a note section, and its 32 bytes sit at
        // 64.
        section(elf, 1, 7, 64, 32)
        section(elf, 20, 3, 96, names.size.toLong())
        val file = folder.newFile("libvoice.so").apply { writeBytes(elf.array()) }

        assertEquals("101112131415161718191a1b1c1d1e1f", BuildIdExtractor.extractBuildId(file.path))
    }

    /**
     * One 64-byte Elf64 section header: name, type, flags, addr, offset, size, link, info,
     * alignment 1, entry size.
     */
    private fun section(elf: ByteBuffer, name: Int, type: Int, offset: Long, size: Long) {
        elf.putInt(name).putInt(type).putLong(0).putLong(0).putLong(offset).putLong(size)
            .putInt(0).putInt(0).putLong(1).putLong(0)
    }
}
