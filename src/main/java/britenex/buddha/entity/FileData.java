package britenex.buddha.entity;

/**
 * One entry of the file picker: a file (with its size) or a folder (with its entry count).
 */
public class FileData {
    private String FileName;
    private String FilePath;
    private String FileTime;
    private String FileSize;
    private boolean File;

    public FileData(String fileName, String filePath, String fileTime, String fileSize, boolean file) {
        FileName = fileName;
        FilePath = filePath;
        FileTime = fileTime;
        FileSize = fileSize;
        File = file;
    }

    public String getFileName() {
        return FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileTime() {
        return FileTime;
    }

    public String getFileSize() {
        return FileSize;
    }

    public boolean isFile() {
        return File;
    }
}
