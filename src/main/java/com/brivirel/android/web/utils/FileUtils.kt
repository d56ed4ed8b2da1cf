/*
 * Extracts a zip archive into a directory and rejects any entry whose resolved path falls outside
 * it. Each entry is checked and given its parent directories as the sequence is walked, and only
 * file entries are written.
 */
package com.brivirel.android.web.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/**
 * Unzip file [this] to [destination]
 * if [destination] is null [this] will be unzipped to parentDir/filenameWithoutExtension
 */
@Throws(IOException::class)
internal fun File.unzip(destination: File? = null) {
    // For example, /data/pages.zip with no destination unzips into /data/pages; a file with no
    // parent gives a path relative to the working directory.
    val dest = destination ?: File(parentFile?.absolutePath, nameWithoutExtension)
    if (!dest.exists()) {
        dest.mkdirs()
    }

    // Canonical paths resolve ".." and symlinks, so the check below sees where each entry really
    // lands.
    val destPath = dest.canonicalPath
    ZipFile(this).use { zip ->
        zip.entries().asSequence()
            .map { entry ->
                val file = File(dest.absolutePath, entry.name)
                val filePath = file.canonicalPath
                // An entry such as ../x resolves outside dest and aborts the whole extraction with
                // IOException; the sequence is handled one entry at a time, so files from earlier
                // entries stay written.
                if (filePath != destPath && !filePath.startsWith(destPath + File.separator)) {
                    throw IOException("Zip entry is outside of the target dir: ${entry.name}")
                }
                entry to file
            }
            .onEach { (_, file) ->
                file.parentFile?.let { parent ->
                    if (!parent.exists()) {
                        // Only the parent of each entry is created, so an empty directory entry is
                        // never made itself; directory entries are filtered out before writing.
                        parent.mkdirs()
                    }
                }
            }
            .filter { (entry, _) -> !entry.isDirectory }
            .forEach { (entry, file) ->
                zip.getInputStream(entry).use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}
