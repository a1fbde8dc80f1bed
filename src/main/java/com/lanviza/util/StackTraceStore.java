/*
 * Stores crash data as JSON files in one directory and finds them again later. saveStackTrace
 * wraps a session token and a JSON payload into one object and writes it under a name built by
 * buildTraceFilePath. findStackTraces lists the directory with a filter made from the same prefix
 * that those names start with. A null storage path makes both operations return null without
 * touching the disk.
 */
package com.lanviza.util;

import android.util.Log;

import com.lanviza.Constants;
import com.lanviza.util.PathHelper;
import com.lanviza.util.helpers.PrefixFileFilter;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;


public class StackTraceStore {

    private String storagePath;

    public StackTraceStore(String storagePath) {
        this.storagePath = storagePath;
    }

    public File[] findStackTraces() {
        Log.v(Constants.LOG_TAG, new StringBuilder("Absolute path: ").append(storagePath).toString());

        // Callers get null, not an empty array, both here and when the directory holds no matching
        // files or cannot be listed.
        if (storagePath == null) {
            return null;
        }

        try {
            PrefixFileFilter filter = new PrefixFileFilter("lanviza-stacktrace");
            File filePath = new File(storagePath + "/");
            File[] files = filePath.listFiles(filter);
            // listFiles returns null when the path is not a readable directory, so null and an
            // empty result lead to the same outcome.
            if (files == null || files.length <= 0) {
                Log.d(Constants.LOG_TAG, "No previous stack traces found");
                return null;
            }

            Log.d(Constants.LOG_TAG, "Found " + files.length + " traces");
            return files;

        } catch (Exception e) {
            Log.d(Constants.LOG_TAG, "Can't send old exceptions", e);
        }

        return null;
    }


    public File saveStackTrace(String sessionToken, JSONObject data) {
        if (storagePath == null) {
            return null;
        }
        // The current time in milliseconds is part of the name, so saves for one token at
        // different times go to separate files.
        String fileName = buildTraceFilePath(storagePath, sessionToken);

        File file = new File(fileName);

        try {
            JSONObject json = new JSONObject();
            json.put("sessionToken", sessionToken);
            json.put("data", data);

            FileUtils.tryWriteBytes(file, json.toString().getBytes());
            Log.i(Constants.LOG_TAG, "Saved stack trace to " + PathHelper.normalize(file.getAbsolutePath()));

        } catch (JSONException e) {
            Log.d(Constants.LOG_TAG, "JSONException: saving crash to disk is failed");
        }

        return file;

    }

    /**
     * Builds path/prefix.token.millis. For example, path "/d", token "abc" and time 1234 give
     * "/d/lanviza-stacktrace.abc.1234". A null token becomes "anonymous".
     */
    public static String buildTraceFilePath(String path, String sessionToken) {
        StringBuilder fileName = new StringBuilder();
        fileName.append(path);
        fileName.append("/");
        fileName.append("lanviza-stacktrace");
        fileName.append(".");
        fileName.append(sessionToken != null ? sessionToken : "anonymous");
        fileName.append(".");
        fileName.append(System.currentTimeMillis());

        return PathHelper.normalize(fileName.toString());
    }

}
