/*
 * Unpacks zip archives into a directory. Both unzipFile overloads open the archive with
 * try-with-resources and hand it to extractEntries. extractEntries ensures the target directory
 * exists, skips entries whose canonical path falls outside it, creates directory entries, and
 * copies file entries in 1 KB chunks into freshly recreated files. IOExceptions are printed and
 * swallowed, so callers get no failure signal, and an error inside the loop stops the remaining
 * entries.
 */
package britenex.buddha.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /***
     * 进行文件的解压操作
     * @param zipFilePath 提供的zip压缩包路径
     * @param targetPath  解压目标文件夹，zip压缩包的内容保存在其中
     */
    public static void unzipFile(String targetPath, String zipFilePath) {

        // Arguments come target first, then archive, which is the reverse of the javadoc order.
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            extractEntries(new File(targetPath), zip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void unzipFile(File targetPath, File zipFile) {
        try (ZipFile zip = new ZipFile(zipFile)) {
            extractEntries(targetPath, zip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void extractEntries(File targetDirectory, ZipFile zipFile) {
        ensureDirectory(targetDirectory);
        try {
            Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            while (zipEntries.hasMoreElements()) {
                ZipEntry currentEntry = zipEntries.nextElement();
                File newFile = new File(targetDirectory, currentEntry.getName());
                // Entries such as "../x" resolve outside the target and are skipped silently
                // instead of failing the whole extraction.
                if (!isInsideDirectory(targetDirectory, newFile)) {
                    continue;
                }
                if (currentEntry.isDirectory()) {
                    ensureDirectory(newFile);
                    continue;
                }
                // Truncates any existing file and creates missing parent folders before the
                // entry's bytes are written.
                recreateFile(newFile);
                InputStream inputStream = zipFile.getInputStream(currentEntry);
                FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.close();
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // Canonicalising "dir/." resolves links and dot segments so that both paths compare in the
        // same form.
        String base = new File(directory, ".").getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator stops a sibling such as "/out2/f" from matching a base of "/out".
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        // The second test accepts a path that is the directory itself.
        return path.startsWith(base) || (path + File.separator).equals(base);
    }

    public static void recreateFile(String filePath) {
        recreateFile(new File(filePath));
    }

    /**
     * An existing file is deleted and recreated empty. Otherwise the parent is created, and a
     * parent that is a plain file is replaced by a directory.
     */
    public static void recreateFile(File file) {
        if (file.exists() && file.isFile()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File parentFile = file.getParentFile();

            if (parentFile.exists()) {
                if (parentFile.isFile()) {
                    parentFile.delete();
                    parentFile.mkdirs();
                }
            } else {
                parentFile.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void ensureDirectory(String dirPath) {
        ensureDirectory(new File(dirPath));
    }

    /**
     * Leaves an existing directory alone; a plain file at the path is deleted and replaced by a
     * directory.
     */
    public static void ensureDirectory(File file) {
        if (!file.exists() || !file.isDirectory()) {
            if (file.exists()) {//是文件的话先删掉再创建
                file.delete();
                file.mkdirs();
            } else {
                file.mkdirs();
            }
        }
    }

}
