package com.lanviza.util;

import com.lanviza.util.PathHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.Map;

/**
 * Static file helpers. The try* variants return false instead of throwing IOException.
 */
public class FileUtils {

    public static String readTextFile(String path) throws IOException {
        return readFileText(new File(path));
    }

    /**
     * Reads back one Java-serialized object, such as a map written by writeMap. The caller must
     * cast the result.
     */
    public static Object readObjectFile(String path) throws IOException, ClassNotFoundException {
        FileInputStream fileIn = new FileInputStream(path);
        try {
            ObjectInputStream objectIn = new ObjectInputStream(fileIn);
            return objectIn.readObject();
        } finally {
            fileIn.close();
        }
    }

    /**
     * Reads content of the file to a String
     *
     * @param file File to read
     * @return Content as String
     * @throws IOException
     */
    public static String readFileText(File file) throws IOException {
        byte[] bytes = readFileBytes(file);
        // Always decoded as UTF-8, whatever the platform default charset is.
        return new String(bytes, "UTF-8");
    }

    /**
     * Reads content of the file into a byte array
     *
     * @param file File to read
     * @return Content as a byte array
     * @throws IOException
     */
    public static byte[] readFileBytes(File file) throws IOException {
        // The buffer is sized from the length seen before opening. If the file shrinks meanwhile,
        // the loop stops at end of stream and the trailing bytes stay zero.
        long length = file.length();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
        byte[] data = new byte[(int) length];
        int bytesToRead = data.length;
        int bytesOffset = 0;
        // read may return fewer bytes than requested, so keep reading until the buffer is full or
        // the stream ends.
        while (bytesOffset < bytesToRead) {
            int bytesRead = fileInputStream.read(data, bytesOffset, bytesToRead - bytesOffset);
            if (bytesRead > 0) {
                // progress
                bytesOffset += bytesRead;
            } else {
                // end of stream reached
                break;
            }
        }
        return data;
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Delete a file and shut up when something bad happens
     *
     * @param file File to delete
     */
    public static void deleteQuietly(File file) {
        try {
            deleteRecursively(file);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Write a byte array to a path
     *
     * @param path Path to write to
     * @param data Byte array to write
     * @throws IOException
     */
    public static void writeBytesToPath(String path, byte[] data) throws IOException {
        // The path goes through PathHelper.normalize before the File is created.
        File fileToWrite = new File(PathHelper.normalize(path));
        writeBytes(fileToWrite, data);
    }

    private static void writeBytes(File file, byte[] data) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            stream.write(data);
            stream.flush();
        } finally {
            stream.close();
        }
    }

    /**
     * Children are removed first because File.delete only removes empty directories. Does nothing
     * when given a plain file.
     */
    private static void clearDirectory(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }

            file.delete();
        }
    }

    private static void writeText(File file, String stringFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter writer = new OutputStreamWriter(fos);
        BufferedWriter buff = new BufferedWriter(writer);
        // The outer writer is closed first so that buffered text is flushed before the underlying
        // stream closes.
        try {
            buff.write(stringFile);
            buff.close();
            writer.close();
        } finally {
            fos.close();
        }
    }

    /**
     * Uses Java serialization, so readObjectFile reads the same file back as a Map.
     */
    private static void writeMap(File file, Map<String, String> map) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(stream);
            objectOut.writeObject(map);
            objectOut.flush();
            objectOut.close();
        } finally {
            stream.close();
        }
    }

    /**
     * Deletes an entire file or directory tree.  Returns quietly if
     * file does not exist.
     *
     * @param file File to delete.
     */
    public static void deleteRecursively(File file) {
        // A missing file returns quietly. The results of delete are never checked, so a partly
        // failed delete is not reported.
        if (!file.exists()) return;

        if (file.isDirectory()) {
            clearDirectory(file);
        } else {
            file.delete();
        }
    }

    /**
     * Try to save a byte array to file
     *
     * @param file File to save to
     * @param data Data to save
     * @return True for success, false otherwise
     */
    public static boolean tryWriteBytes(File file, byte[] data) {
        // Only IOException maps to false. Other exceptions still propagate.
        try {
            writeBytes(file, data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean tryWriteText(File file, String text) {
        try {
            writeText(file, text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean tryWriteMap(File file, Map<String, String> map) {
        try {
            writeMap(file, map);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

}
