/*
 * Groups key parsing, APK signer checking and ad debug log plumbing. f rebuilds an AES-GCM-SIV key
 * object from a serialized d32, validating version, key length and output prefix before filling an
 * o02 builder. verifySignature hashes the first certificate of an APK's single signer with SHA-256
 * and compares it with the embedded release hash, or with the debug hash on non-user builds.
 * updateAdDebugLogging triggers an update when a flag is on, developer options are enabled and
 * y30.c is still false.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import j3.a22;
import j3.aa2;
import j3.am;
import j3.b92;
import j3.d32;
import j3.g32;
import j3.k7;
import j3.m7;
import j3.mj0;
import j3.ml0;
import j3.nn0;
import j3.nx1;
import j3.o02;
import j3.ob;
import j3.pk0;
import j3.s22;
import j3.t02;
import j3.t52;
import j3.u02;
import j3.uq;
import j3.v02;
import j3.y30;
import j3.z30;
import j3.zk;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import k2.t0;

import org.soltenor.bjjcrono.R;

public class SignatureVerifier implements ml0, nn0, a22 {

    /**
     * Rejects any other type URL, then parses t52 from the value bytes; the version must be 0 and
     * the key 16 or 32 bytes long. The u02 parameters, the key bytes wrapped by ob.f and the
     * serialization's f are set on the o02 before it is built. A parse failure becomes
     * GeneralSecurityException.
     */
    @Override
    public g3.b_2 f(g32 serialized) throws GeneralSecurityException {
        d32 serialization = (d32) serialized;
        s22 serializer = v02.a;
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }

        try {
            t52 key = t52.A(
                    serialization.c, b92.c);
            if (key.x() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int keySize = key.B().l();
            if (keySize != 16 && keySize != 32) {
                throw new InvalidAlgorithmParameterException(String.format(
                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                        Integer.valueOf(keySize)));
            }
            Integer keySizeBytes = keySize;
            t02 variant = v02.a(serialization.e);
            if (keySizeBytes == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            u02 parameters = new u02(keySizeBytes, variant);
            o02 builder = new o02();
            builder.a = parameters;
            builder.b = ob.f(key.B().h());
            builder.c = serialization.f;
            return builder.a();
        } catch (aa2 e) {
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
    }

    /**
     * Empty implementation: nothing happens and callback is not called.
     */
    @Override
    public void c(boolean s, Context context, mj0 callback) {
    }

    /**
     * Maps 0 to 1, 1 to 2 and 1000 to 1001; every other input gives 0.
     */
    public static int mapErrorCode(int error) {
        switch (error) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 1000:
                return 1001;
        }
        return 0;
    }

    public static final SignatureVerifier defaultInstance = new SignatureVerifier();

    public static final uq hashFactory = new uq(3);

    // since is counted in seconds from 1904-01-01
    public static Date toDate(long since) {
        // Subtracting 2082844800 seconds moves the origin to the Unix epoch before scaling to
        // milliseconds; since = 2082844800 yields new Date(0).
        return new Date((since + -2082844800L) * 1000L);
    }

    public static final SignatureVerifier nullInstance = new SignatureVerifier();

    /**
     * 32 bytes, the length of a SHA-256 digest, compared as-is against certHash in
     * verifySignature.
     */
    public static final byte[] releaseCertHash = new byte[]{
            61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5,
            79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74
    };

    /**
     * Same length as releaseCertHash; accepted only when Build.TYPE is not user.
     */
    public static final byte[] debugCertHash = new byte[]{
            -110, -13, -34, (byte) 70, (byte) -83, (byte) 43, (byte) 97, (byte) 21, (byte) -44, (byte) 16,
            (byte) -54, (byte) -125, (byte) -28, (byte) -57, (byte) -125, (byte) -127, (byte) -7, (byte) 17,
            (byte) 102, (byte) -69, (byte) 116, (byte) -121, (byte) -79, (byte) 43, (byte) -13, (byte) 120,
            (byte) 58, (byte) 55, (byte) -29, (byte) -108, (byte) 95, (byte) 83
    };


    /**
     * m7.a gives one certificate array per signer. An unsigned package, an I/O error or a runtime
     * failure while reading becomes GeneralSecurityException, and exactly one signer is required.
     * Only the first certificate of that signer is hashed, over its DER encoding.
     */
    public static boolean verifySignature(File file)
            throws GeneralSecurityException {
        String sourceFile = file.getAbsolutePath();
        X509Certificate[][] allCerts;
        try {
            allCerts = m7.a(sourceFile);
        } catch (k7 ex) {
            throw new GeneralSecurityException("Package is not signed", ex);
        } catch (IOException | RuntimeException ex) {
            throw new GeneralSecurityException("Failed to verify signatures", ex);
        }
        if (allCerts.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        X509Certificate cert = allCerts[0][0];
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] certHash = digest.digest(cert.getEncoded());
        boolean release = "user".equals(Build.TYPE);
        // The release hash matches on any build; the debug hash matches only when the build type
        // is not user. Arrays.equals gives false when lengths differ.
        return Arrays.equals(releaseCertHash, certHash) || (!release && Arrays.equals(SignatureVerifier.debugCertHash, certHash));
    }


    public static final SignatureVerifier verifierInstance = new SignatureVerifier();


    /**
     * A TypedArray obtained with this array indexes each attribute by its position here, so
     * inserting or reordering entries changes what each index reads.
     */
    public static final int[] recyclerViewAttrs = new int[]{
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd
    };

    /**
     * Does nothing unless am.a.d() is true. A development_settings_enabled value of 0, or a
     * missing one, leaves logging alone. A failure reading it is logged through z30.h and ends the
     * call.
     */
    public static void updateAdDebugLogging(Context context) {
        Object lock = y30.b;
        if (!(Boolean) am.a.d()) {
            return;
        }

        int developmentSettings;
        try {
            developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
        } catch (Exception e) {
            z30.h("Fail to determine debug setting.", e);
            return;
        }
        boolean isDebugMode = developmentSettings != 0;
        if (isDebugMode) {
            boolean enabled;
            // y30.c is read under the y30.b monitor, so the check sees the value other threads
            // last wrote there under that lock.
            synchronized (y30.b) {
                enabled = y30.c;
            }
            if (!enabled) {
                // The nx1 from t0(context).b() is handed to zk.h together with a label naming the
                // update.
                nx1 update = new t0(context).b();
                z30.f("Updating ad debug logging enablement.");
                zk.h(update, "AdDebugLogUpdater.updateEnablement");
            }
        }
    }

    /**
     * Casts to pk0 and calls a; any other type throws ClassCastException.
     */
    @Override
    public void e_4(Object obj) {
        ((pk0) obj).a();
    }
}
