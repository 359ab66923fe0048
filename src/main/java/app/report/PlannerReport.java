/*
 * Creates an empty temporary file named with a "planner-" prefix and a ".report" suffix under the
 * "common" folder of WorkUtils.dataDir, making the folders if they are missing. close deletes the
 * file, so try-with-resources removes it when done.
 */
package app.report;

import app.work.WorkUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class PlannerReport implements Closeable {
    public final File reportFile;

    public PlannerReport() throws IOException {

        File dataDir = new File(WorkUtils.dataDir, "common");

        Path rootDir = dataDir.toPath();
        Files.createDirectories(rootDir);
        // createTempFile picks a unique name, so several reports can exist at the same time.
        Path path = Files.createTempFile(rootDir, "planner-", ".report");
        this.reportFile = path.toFile();
    }

    @Override
    public void close() throws IOException {
        Files.deleteIfExists(reportFile.toPath());
    }
}
