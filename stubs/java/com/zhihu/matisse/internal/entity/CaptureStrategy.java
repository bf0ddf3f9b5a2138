package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity), an image picker
 * library that no registry here serves. It says where MediaStoreCompat puts a camera photo: in the
 * shared Pictures folder (isPublic) or the app's own one, under directory, shared through the
 * FileProvider named by authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
