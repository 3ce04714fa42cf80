/*
 * Copies a bundled asset into the app's internal files directory and returns the destination File.
 * The one-argument overload splits a slash path into folder and name before calling the
 * two-argument one, which opens the asset and streams it through copyFile.
 */
package org.soltenor.bjjcrono.utils;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.soltenor.bjjcrono.utils.log.Logger;

public class PDFUtils {

    private static String TAG = "PDFUtils";

    /**
     * Example: "docs/guide.pdf" gives name "guide.pdf" and folder "docs/", which is trimmed to
     * "docs".
     */
    public static File GetUriFromFileAssets(String file, Activity activity){

        String[] details = file.split("/");

        if (details.length > 1) {

            String simplefile = details[details.length - 1];
            String path = file.replace(simplefile,"");
            path = path.substring(0,path.length()-1);

            Logger.Debug(TAG, "File compuesta: " + simplefile + ", path: " + path);
            return GetUriFromFileAssets(simplefile,path, activity);
        }
        else
        {
            Logger.Debug(TAG, "File simple: " + file);
            return GetUriFromFileAssets(file, "", activity);
        }
    }

    public static File GetUriFromFileAssets(String file, String path, Activity activity){
        String filenameIntent = path.length() > 0 ? path + "/" + file : file;
        InputStream in;
        OutputStream out;
        AssetManager assetManager = activity.getAssets();

        File dir = activity.getFilesDir();

        // The destination is named only by the last path part, so assets with the same name in
        // different folders write to the same file.
        File outputFile = new File(dir, file);
        try {
            in = assetManager.open(filenameIntent);

            out = new FileOutputStream(outputFile);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();

        } catch (Exception e) {
            // On failure the error is only logged, and the File is still returned.
            Logger.Error(TAG, e.getMessage());
        }

        return outputFile;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; closing both streams is left to the
     * caller.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
