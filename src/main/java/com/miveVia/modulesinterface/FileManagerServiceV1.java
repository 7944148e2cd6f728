/*
 * Declares directory listing, creation and deletion plus file upload and removal. Each call is
 * void and delivers a FileGlobal message to its handler.
 */
package com.miveVia.modulesinterface;

import com.github.library.model.FileUpload;
import com.beltanor.vaslapp.modules.file.global.proto.holder.FileGlobal;
import com.miveVia.utils.ResponseProtoHandler;

public interface FileManagerServiceV1 {

    void listDirectory(String ticket, String path, ResponseProtoHandler<FileGlobal.DirectoryList> handler);

    /**
     * createDirectory is given a name, while listDirectory and deleteDirectory take a path.
     */
    void createDirectory(String ticket, String name, ResponseProtoHandler<FileGlobal.DirectoryCreate> handler);

    void deleteDirectory(String ticket, String path, ResponseProtoHandler<FileGlobal.DirectoryDelete> handler);

    /**
     * The argument is com.github.library.model.FileUpload; the handler type FileGlobal.FileUpload is a
     * different class with the same simple name.
     */
    void fileUpload( String ticket, FileUpload file, ResponseProtoHandler<FileGlobal.FileUpload> handler);

    /**
     * The file to remove is identified by a String, not by the FileUpload model used for uploads.
     */
    void fileRemove( String ticket, String file, ResponseProtoHandler<FileGlobal.FileDelete> handler);

}
