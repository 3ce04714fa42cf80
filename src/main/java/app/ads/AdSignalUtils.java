/*
 * Collects unrelated helpers behind one class. It has pass-through and logging handlers for ad
 * request signal JSON, and a blocking fetch that waits up to 50 seconds for an ad response. It
 * also has a serializer that turns AES-GCM-SIV parameters into a key template proto, small file
 * utilities, and a frame length lookup driven by static rate tables. The file helpers build on
 * each other: resolveFile calls subDirectory, which calls ensureDirectory. fetchAdResponse also
 * writes the static xn1.e, which every request shares.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.d0;

import f3.f_2;

import j3.bo1;
import j3.ck1;
import j3.dk1;
import j3.dp1;
import j3.e32;
import j3.h62;
import j3.i62;
import j3.li1;
import j3.m92;
import j3.ml0;
import j3.om0;
import j3.s22;
import j3.st;
import j3.t02;
import j3.t22;
import j3.tt;
import j3.u02;
import j3.v02;
import j3.v52;
import j3.vv0;
import j3.xn1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so the several static instances below differ only in identity.
 */
public class AdSignalUtils
    implements st, tt, ml0, dk1, t22 {
    public AdSignalUtils() {
    }

    @Override
    public JSONObject g(Object obj) {
        // Throws ClassCastException for anything other than a JSONObject; null passes through as
        // null.
        return JSONObject.class.cast(obj);
    }

    @Override
    public Object b(JSONObject json) {
        return json;
    }

    @Override
    public Object e_5(Object obj) throws JSONException {
        // Logs a header and the JSON, indented two spaces per level, through k2.d1_2.k, then hands
        // back the same object; toString(2) is what can throw JSONException.
        JSONObject json = JSONObject.class.cast(obj);
        k2.d1_2.k("Ad request signals:");
        k2.d1_2.k(json.toString(2));
        return json;
    }

    public static final AdSignalUtils defaultInstance = new AdSignalUtils();

    public static final vv0 codecFactory = new vv0();

    public static final AdSignalUtils listenerInstance = new AdSignalUtils();

    /**
     * Casts to om0 and calls p0; any other type throws ClassCastException.
     */
    @Override
    public void e_4(Object obj) {
        ((om0) obj).p0();
    }

    /**
     * Creating the bo1 starts the request, and this thread then blocks on its queue d for at most
     * 50000 ms. Code 3004 is reported with request.g on every path, after 2009 if the wait was
     * interrupted. A timeout or interruption leaves response null, and the caller then gets new
     * dp1(null, 1, 1) instead, so the result is never null.
     */
    public static dp1 fetchAdResponse(Context context, int adFormat, String adUnitId, String uuid, xn1 callback) {
        bo1 request = new bo1(context, adFormat, adUnitId, uuid, callback);
        dp1 response = null;
        try {
            response = (dp1) request.d.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            request.b(2009, request.g, e);
        }
        request.b(3004, request.g, null);
        if (response != null) {
            // xn1.e is static, so the latest completed request sets it for all callers: 3 when the
            // response's i is 7, otherwise 2.
            xn1.e = response.i == 7 ? 3 : 2;
        }
        return response == null ? new dp1(null, 1, 1) : response;
    }

    /**
     * Inverse of KeysetParser.g. It copies the key size from the u02 into a v52 format and maps
     * the variant to a numeric output prefix code. It then wraps both with the AES-GCM-SIV type
     * URL in an i62, returned as an e32.
     */
    @Override
    public e32 c(d0 key)
        throws GeneralSecurityException {
      u02 variant = (u02) key;
      s22 serializer = v02.a;
      m92 keyFormat = v52.y();
      int keySize = variant.l;
      keyFormat.g();
      v52.B((v52) keyFormat.h, keySize);
      v52 format = (v52) keyFormat.e();
      int result;
      // Only three variants are known: t02.b gives 2, t02.c gives 5, t02.d gives 4; any other
      // value, null included, throws.
      if (t02.b.equals(variant.m)) {
        result = 2;
      } else if (t02.c.equals(variant.m)) {
        result = 5;
      } else {
        if (!t02.d.equals(variant.m)) {
          throw new GeneralSecurityException(
              "Unable to serialize variant: " + variant.m);
        }
        result = 4;
      }
      h62 proto = i62.x();
      proto.i("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
      proto.j(format.b());
      proto.h(result);
      return new e32((i62) proto.e());
    }



    /**
     * Applies the same visibility to each view in order; an empty call does nothing.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }


    /**
     * With deleteFileIfPresent set, a plain file at the path is removed so a directory can be
     * created there. Without it, such a file stays and mkdirs is skipped because exists() is true.
     * Results of delete and mkdirs are ignored, so success is not reported.
     */
    public static void ensureDirectory(File dir, boolean deleteFileIfPresent) {
        if (deleteFileIfPresent && dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Returns null when either name is null or empty. Creates the subdirectory as a side effect,
     * but never the file itself.
     */
    public static File resolveFile(String directoryName, String fileName, File rootDirectory) {
        if (TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        File directory = subDirectory(rootDirectory, directoryName);
        return new File(directory, fileName);
    }

    /**
     * A null rootDirectory makes the name resolve on its own, relative to the working directory,
     * as File(File, String) does.
     */
    public static File subDirectory(File rootDirectory, String subDirName) {
        if (TextUtils.isEmpty(subDirName)) {
            return null;
        }
        File subDir = new File(rootDirectory, subDirName);
        ensureDirectory(subDir, false);
        return subDir;
    }

    /**
     * Deletes depth first, children before their parent, and a path that does not exist counts as
     * deleted. listFiles is null for a plain file or on an I/O error, and then only the path
     * itself is deleted.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return true;
        }

        boolean success = true;

        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            // deleteRecursively is evaluated before the running success flag, so one failure does
            // not stop the remaining children from being tried.
            for (File child : children) {
                // a null entry counts as a failure
                success = child != null && deleteRecursively(child) && success;
            }
        }
        // delete() runs before success is tested for the same reason; a directory whose child
        // could not be removed fails here too, since it is not empty.
        success = fileOrDirectory.delete() && success;
        return success;
    }

    /**
     * Creates or truncates the file and writes all bytes, returning false on any IOException. The
     * stream goes to f_2.a in every case, as null if the constructor itself failed.
     */
    public static boolean writeBytes(File destinationFile, byte[] data) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destinationFile);
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException ioe) {
            return false;
        } finally {
            f_2.a(outputStream);
        }
    }


    public static final li1 lock = new li1();

    public static final ck1 pool = new ck1(4);
    public static final AdSignalUtils parserInstance = new AdSignalUtils();

    public static final int[] blockCounts = new int[]{1, 2, 3, 6};
    /**
     * Indexed by the sampleRateIndex that frameLength accepts, 0 to 2.
     */
    public static final int[] sampleRates = new int[]{48000, 44100, 32000};
    public static final int[] lowSampleRates = new int[]{24000, 22050, 16000};

    public static final int[] channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * bitrateTable and frameSizeTable share 19 rows, addressed by bitrateIndex >> 1 in
     * frameLength.
     */
    public static final int[] bitrateTable = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    public static final int[] frameSizeTable = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * Returns -1 when sampleRateIndex is outside 0 to 2 or bitrateIndex is outside 0 to 37. At
     * 44100 the row comes from frameSizeTable, plus the low bit of bitrateIndex, times 2. Other
     * rates multiply the bitrateTable row by 6 at 32000 or by 4 at 48000. Examples: (0, 8) gives
     * 64 × 4 = 256; (1, 9) gives (139 + 1) × 2 = 280; (2, 0) gives 32 × 6 = 192.
     */
    public static int frameLength(int sampleRateIndex, int bitrateIndex) {
        if (sampleRateIndex < 0 || sampleRateIndex >= 3 || bitrateIndex < 0 || (bitrateIndex >> 1) >= 19) return -1;
        int tableIndex = bitrateIndex >> 1;
        int sampleRate = sampleRates[sampleRateIndex];
        return sampleRate == 44100 ? (frameSizeTable[tableIndex] + (bitrateIndex & 1)) * 2 : bitrateTable[tableIndex] * (sampleRate == 32000 ? 6 : 4);
    }
}
