/*
 * Copies app files into a zip archive and back out of it. To write, the caller sets zipStream on
 * an instance from the no-argument constructor, and sets backup if a manifest is wanted. It then
 * calls add for each file and finally close, which appends backup.xml listing every file that was
 * added. To restore, the file constructor opens the archive, and restore reads backup.xml, checks
 * the app package and database version, and copies each listed entry to the place its MyZipFile
 * resolves to through folders. Each failed check raises ImportException with the not-a-backup
 * message; other I/O errors propagate.
 */
package archive;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import android.content.Context;

import app.base.BaseApplication;

import database.PlannerDatabase;

import restore.ImportException;

import ru.nordarix.backupzip.MyZipFile;
import ru.nordarix.backupzip.backup.Backup;
import ru.nordarix.planner.R;

import util.StreamUtils;

/**
 * Writes files into a zip (with backup.xml listing them when a backup is set), or restores the
 * files a backup zip lists.
 */
public final class BackupWriter implements Closeable {
    /**
     * Name of the manifest entry; close writes it and restore requires it.
     */
    public static final String BACKUP_ENTRY = "backup.xml";

    /**
     * Set only when writing; close skips the writing steps when it is null.
     */
    public ZipOutputStream zipStream;
    /**
     * When non-null, add records each copied file here and close serializes it as the manifest.
     */
    public Backup backup;
    public ZipFile zipFile;

    /**
     * Leaves every field null; the caller must set zipStream before calling add.
     */
    public BackupWriter() {
    }

    public BackupWriter(BaseApplication context, File file) throws IOException {
        try {
            // A file that is not a zip becomes the not-a-backup error; other failures, such as a
            // missing file, propagate as IOException.
            zipFile = new ZipFile(file);
        } catch (ZipException e) {
            throw new ImportException(context, context.getString(R.string.error_not_backup));
        }
    }

    // a file that does not exist is left out
    public void add(MyZipFile file, Function<String, ?> folders) throws IOException {
        File source = file.resolve(folders);
        if (!source.isFile()) {
            return;
        }
        // The entry is named by file.name, the same name restore later looks up, and the file is
        // recorded in backup only after its bytes are copied.
        zipStream.putNextEntry(new ZipEntry(file.name));
        try (InputStream in = new FileInputStream(source)) {
            StreamUtils.copy(in, zipStream);
        }
        zipStream.closeEntry();
        if (backup != null) {
            backup.list.add(file);
        }
    }

    public void restore(BaseApplication context, PlannerDatabase database, Function<String, ?> folders) throws IOException {
        ZipEntry entry = zipFile.getEntry(BACKUP_ENTRY);
        if (entry == null) {
            throw new ImportException(context, context.getString(R.string.error_not_backup));
        }
        // The whole manifest is buffered in memory and decoded as UTF-8, the charset close writes
        // it in.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        try (InputStream in = zipFile.getInputStream(entry)) {
            StreamUtils.copy(in, xml);
        }
        Backup backup;
        try {
            backup = Backup.fromXml(xml.toString(StandardCharsets.UTF_8.name()));
        } catch (RuntimeException e) {
            throw new ImportException(context, context.getString(R.string.error_not_backup));
        }
        // Rejects a backup made by another package or with DBVersion above 1.
        if (!context.getPackageName().equals(backup.app) || backup.DBVersion > 1L) {
            throw new ImportException(context, context.getString(R.string.error_not_backup));
        }
        for (MyZipFile file : backup.list) {
            ZipEntry fileEntry = zipFile.getEntry(file.name);
            // Files listed earlier have already been written when a missing entry stops the
            // restore.
            if (fileEntry == null) {
                throw new ImportException(context, context.getString(R.string.error_not_backup));
            }
            File target = file.resolve(folders);
            // The absolute form guarantees a parent for a bare relative name; missing folders are
            // created. FileOutputStream then overwrites any existing file.
            target.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = zipFile.getInputStream(fileEntry);
                 OutputStream out = new FileOutputStream(target)) {
                StreamUtils.copy(in, out);
            }
            // the running app reads restored preferences again
            if ("shared_prefs".equals(file.group)) {
                // The file name minus ".xml" is the preferences name, e.g. settings.xml gives
                // settings.
                context.getSharedPreferences(target.getName().replace(".xml", ""), Context.MODE_MULTI_PROCESS);
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (zipStream != null) {
            // The manifest goes last so its list holds every file added before close.
            if (backup != null) {
                zipStream.putNextEntry(new ZipEntry(BACKUP_ENTRY));
                zipStream.write(backup.toXml().getBytes(StandardCharsets.UTF_8));
                zipStream.closeEntry();
            }
            zipStream.close();
        }
        // In restore mode only the archive is open, so this is the only close that runs.
        if (zipFile != null) {
            zipFile.close();
        }
    }
}
