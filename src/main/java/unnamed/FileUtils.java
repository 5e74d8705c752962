/*
 * File helpers: reads a file whole or by lines as UTF-8.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public abstract class FileUtils {

    public static ArrayList readLines(File file) throws IOException {
        return new ArrayList(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }

    // Reads to the end of the stream rather than by the reported size, which is 0 for /proc files.
    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
