package com.rensabex;

/**
 * One entry of an archive listing. A folder holds its files in mChildFile and its sub folders in
 * mChildFold; mFilePath is the full path inside the archive.
 */
public class FileListItem {
    public String mFilePath = "";
    public boolean mIsDir;
    public long mSize;
    public String mDate = "";
    public FileListItem[] mChildFile;
    public FileListItem[] mChildFold;
}
