/*
 * Wraps file-manager endpoints for creating, deleting and listing directories and for removing and
 * uploading files. Each method builds a body from its arguments, posts it to a fixed endpoint
 * under the PublicValue base URL through the SDK's client, and parses the reply bytes as the
 * matching FileGlobal message. Status 1 goes to onSuccess, any other status to onFailure with the
 * reply's code and msg, and unparsable bytes to onFailure with the ParseException code. Unlike the
 * event services, none of these methods sends a session id. The uploading method also forwards
 * transfer progress to the listener.
 */
package com.miveVia.modules;

import com.github.library.type.ErrorCode;
import com.github.library.model.FileUpload;
import com.github.library.callback.RawCallback;
import com.github.library.body.RequestBodyBuilder;
import com.beltanor.vaslapp.modules.file.global.proto.holder.FileGlobal;
import com.miveVia.VaslAppSDK;
import com.miveVia.modulesinterface.FileManagerServiceV1;
import com.miveVia.utils.PublicValue;
import com.miveVia.utils.ResponseProtoHandler;

import java.io.IOException;

public class FileManagerServiceV1Impl implements FileManagerServiceV1 {
    /**
     * Shared SDK, read on every call through getClient(); nothing else is stored between requests.
     */
    VaslAppSDK sdk;

    public FileManagerServiceV1Impl(VaslAppSDK sdk) {
        this.sdk = sdk;
    }


    @Override
    public void createDirectory(String path, String text, ResponseProtoHandler<FileGlobal.DirectoryCreate> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("path", path);
        params.putString("name", text);

        // The URL suffix is held in endpoint because path is already taken by the directory
        // argument; the two must not be confused when editing.
        String endpoint = "/api/v1/filemanager/create/directory";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + endpoint, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    FileGlobal.DirectoryCreate response = FileGlobal.DirectoryCreate.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteDirectory(String path, String name, ResponseProtoHandler<FileGlobal.DirectoryDelete> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("path", path);
        params.putString("name", name);

        String endpoint = "/api/v1/filemanager/delete/directory";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + endpoint, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    FileGlobal.DirectoryDelete response = FileGlobal.DirectoryDelete.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void fileRemove(String path, String name, ResponseProtoHandler<FileGlobal.FileDelete> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("path", path);
        params.putString("name", name);

        String endpoint = "/api/v1/filemanager/delete/file";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + endpoint, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    FileGlobal.FileDelete response = FileGlobal.FileDelete.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void fileUpload(String path, FileUpload file, ResponseProtoHandler<FileGlobal.FileUpload> listener) {
        RequestBodyBuilder body = new RequestBodyBuilder();
        body.putString("path", path);
        body.putFile("file", file);

        String endpoint = "/api/v1/filemanager/upload/file";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + endpoint, "", body, null, new RawCallback() {
            @Override
            public void onProgress(double percent, long total, long read) {
                super.onProgress(percent, total, read);
                listener.onProgress(percent, total, read);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    // A reply with status other than 1 after an upload still goes to onFailure,
                    // even though progress callbacks may already have reported the transfer.
                    FileGlobal.FileUpload response = FileGlobal.FileUpload.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

    @Override
    public void listDirectory(String path, String nextPageKey, ResponseProtoHandler<FileGlobal.DirectoryList> listener) {
        RequestBodyBuilder params = new RequestBodyBuilder();
        params.putString("path", path);
        // The key is spelled nextPagekey with a lower-case k, and the server receives exactly this
        // spelling.
        params.putString("nextPagekey", nextPageKey);
        String endpoint = "/api/v1/filemanager/list";
        sdk.getClient().sendRequest(PublicValue.getBaseURL() + endpoint, "", params, null, new RawCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onFailure(errorCode, errorMessage);
            }

            @Override
            protected void onBytes(byte[] data) {
                try {
                    FileGlobal.DirectoryList response = FileGlobal.DirectoryList.parseFrom(data);
                    if (response.getStatus() == 1) {
                        listener.onSuccess(response);
                    } else {
                        listener.onFailure(response.getCode(),response.getMsg());
                    }
                } catch (IOException e) {
                    listener.onFailure(ErrorCode.ParseException.getCode(), e.getMessage());
                }
            }
        });
    }

}
