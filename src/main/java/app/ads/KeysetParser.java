/*
 * Holds key-material helpers and some unrelated utilities. g parses an AES-GCM-SIV parameter
 * template back into a u02, undoing AdSignalUtils.c. buildKeyset flattens a wy1 keyset into an
 * immutable p42 of o42 entries after checking that its primary ID appears among them.
 * readTimestampUs pulls a timestamp field out of one packet in a gi1 buffer, returning
 * -9223372036854775807L whenever the packet does not carry one. hasSource, mapIndex and e_4 are
 * small standalone helpers.
 */
package app.ads;

import android.view.MotionEvent;

import androidx.lifecycle.d0;

import e2.j_2;

import j2.r_2;

import j3.a72;
import j3.aa2;
import j3.b92;
import j3.ck1;
import j3.e32;
import j3.ec0;
import j3.gi1;
import j3.iy1;
import j3.m42;
import j3.ml0;
import j3.o42;
import j3.p42;
import j3.q22;
import j3.s22;
import j3.t02;
import j3.u02;
import j3.uy1;
import j3.v02;
import j3.v52;
import j3.wy1;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class KeysetParser implements ml0, q22 {

    public static final ec0 emptyPrefix = new ec0(0);

    public static final KeysetParser defaultInstance = new KeysetParser();
    public static final ck1 lookupTable = new ck1(3);
    public static final KeysetParser sharedInstance = new KeysetParser();

    static {
        // Runs once when the class is initialized; the object is not kept.
        new j_2(0);
    }

    /**
     * Seeks to position, then reads a header word and rejects the packet when its bit 23 is set,
     * when bits 8 to 20 differ from pcrPid, or when bit 5 is clear. With bit 5 set, the next byte
     * must be at least 7 and seven bytes must remain. If the byte after that has bit 4 (16) set,
     * six bytes are read and combined; c - b serves as the count of unread bytes.
     */
    public static long readTimestampUs(gi1 buffer, int position, int pcrPid) {
        buffer.e(position);
        // -9223372036854775807L, one above Long.MIN_VALUE, is the no-timestamp result on every
        // early exit.
        if (buffer.c - buffer.b < 5) {
            return -9223372036854775807L;
        }
        int flags = buffer.i();
        if ((8388608 & flags) != 0) {
            return -9223372036854775807L;
        }
        int pid = (flags >> 8) & 8191;
        if (pid != pcrPid) {
            return -9223372036854775807L;
        }
        boolean adaptationFieldExists = ((flags >> 4) & 2) != 0;
        if (adaptationFieldExists) {
            int adaptationFieldLengthAndflags = buffer.n();
            if (adaptationFieldLengthAndflags < 7 || buffer.c - buffer.b < 7) {
                return -9223372036854775807L;
            }
            int flags2 = buffer.n();
            boolean pcrFlagSet = (flags2 & 16) == 16;
            if (pcrFlagSet) {
                byte[] pcrBytes = new byte[6];
                buffer.a(pcrBytes, 0, pcrBytes.length);
                // Five of the six bytes feed the value. Byte 0 fills bits 25 to 32, byte 1 bits 17
                // to 24, byte 2 bits 9 to 16, and byte 3 bits 1 to 8, since adding it to itself
                // doubles it; the top bit of byte 4 fills bit 0. This gives a 33-bit count,
                // returned without unit conversion. Example: bytes 0, 0, 0, 1, 128 give 2 | 1 = 3.
                return (pcrBytes[0] & 255L) << 25 | (pcrBytes[1] & 255L) << 17 | (pcrBytes[2] & 255L) << 9 | (pcrBytes[3] & 255L) + (pcrBytes[3] & 255L) | (pcrBytes[4] & 255L) >> 7;
            }
        }
        return -9223372036854775807L;
    }

    /**
     * Checks the type URL, parses the v52 format from the value bytes, accepts only key sizes 16
     * and 32, and maps the output prefix code to a t02 through v02.a. Anything else throws; a
     * malformed value surfaces as GeneralSecurityException with the parse error as cause.
     */
    @Override
    public d0 g(e32 serialization)
        throws GeneralSecurityException {
      s22 serializer = v02.a;
      if (!serialization.b.D().equals(
          "type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
        throw new IllegalArgumentException(
            "Wrong type URL in call to AesGcmSivParameters.parseParameters: "
                + serialization.b.D());
      }
      v52 format;
      try {
        format = v52.A(
            serialization.b.C(), b92.c);
      } catch (aa2 e) {
        throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
      }
      int keySize = format.x();
      if (keySize != 16 && keySize != 32) {
        throw new InvalidAlgorithmParameterException(String.format(
            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
            Integer.valueOf(keySize)));
      }
      Integer keySizeBytes = keySize;
      t02 variant = v02.a(serialization.b.B());
      if (keySizeBytes == null) {
        throw new GeneralSecurityException("Key size is not set");
      }
      return new u02(keySizeBytes, variant);
    }

    /**
     * Emits one o42 per key in every list of keyset.a, in the map's iteration order. Each carries
     * a status, e, the type URL with its shared prefix cut, and a72.d of d. Status comes from h: 3
     * gives iy1.b, 4 gives iy1.c, 5 gives iy1.d, and any other value throws IllegalStateException.
     */
    public static p42 buildKeyset(wy1 keyset) {
        ArrayList<o42> entries = new ArrayList<>();
        m42 noPrefix = m42.b;
        m42 prefix = keyset.d;

        Iterator<List<uy1>> entryIterator = keyset.a.values().iterator();
        while (entryIterator.hasNext()) {
            List<uy1> entry = entryIterator.next();

            for (uy1 serialization : entry) {
                iy1 state;
                switch (serialization.h - 2) {
                    case 3:
                        state = iy1.d;
                        break;
                    case 1:
                        state = iy1.b;
                        break;
                    case 2:
                        state = iy1.c;
                        break;
                    default:
                        throw new IllegalStateException("Unknown key status");
                }
                int id = serialization.e;
                String md = serialization.f;

                // Example: the AES-GCM-SIV key URL shortens to tink.AesGcmSivKey; a URL without
                // the prefix stays whole.
                md = md.startsWith("type.googleapis.com/google.crypto.")
                        ? md.substring("type.googleapis.com/google.crypto.".length())
                        : md;

                String key = a72.d(serialization.d);
                entries.add(new o42(state, id, md, key));
            }
        }

        // A null keyset.c means no primary and skips the check; otherwise some entry's b must
        // match it. A mismatch is rethrown as IllegalStateException, so callers see only unchecked
        // exceptions. The entry list handed to p42 is unmodifiable.
        Integer primary = keyset.c == null ? null : keyset.c.e;
        try {
            if (primary != null) {
                boolean found = false;
                for (o42 entry : entries) {
                    if (entry.b == primary) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new GeneralSecurityException("primary key ID is not present in entries");
                }
            }
            return new p42(prefix, Collections.unmodifiableList(entries), primary);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True only when every bit in source is set on the event, so a composite source needs all of
     * its bits.
     */
    public static boolean hasSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    /**
     * Maps 0 to 8 onto 1 to 9; anything else, negatives included, gives 0.
     */
    public static int mapIndex(int packet) {
        switch (packet) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Casts to r_2 and calls P2; any other type throws ClassCastException.
     */
    @Override
    public void e_4(Object obj) {
        r_2 fragment = r_2.class.cast(obj);
        fragment.P2();
    }
}
