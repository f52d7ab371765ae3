/*
 * Gathers many small, unrelated interface implementations in one class that has no instance
 * fields, so every instance behaves the same. Three methods convert between Tink key protos and
 * key objects: g parses AES-CTR-HMAC-AEAD parameters, h serializes AES-EAX parameters and i parses
 * an AES-EAX key. g and i check the type URL first and accept only version 0 formats. Other
 * members pick codecs, create handlers and list media extractors, including a FLAC extractor that
 * is found by reflection only when its library is present. Static helpers build a calendar item
 * style from a style resource, read a stream to text and check an APK's signing certificate
 * against two stored SHA-256 digests.
 */
package app.playback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Preconditions;

import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.ads.a71;
import com.google.android.gms.internal.ads.AesEaxKeyFormat;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.SignatureNotFoundException;
import com.google.android.gms.internal.ads.c71;
import com.google.android.gms.internal.ads.ca1;
import com.google.android.gms.internal.ads.da1;
import com.google.android.gms.internal.ads.InvalidProtocolBufferException;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.dv;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.e91;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.fs0;
import com.google.android.gms.internal.ads.g91;
import com.google.android.gms.internal.ads.AesCtrHmacAeadParametersBuilder;
import com.google.android.gms.internal.ads.go1;
import com.google.android.gms.internal.ads.AesEaxKeyBuilder;
import com.google.android.gms.internal.ads.h31;
import com.google.android.gms.internal.ads.ho1;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.i71;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.AesEaxVariant;
import com.google.android.gms.internal.ads.j70;
import com.google.android.gms.internal.ads.AesEaxParameters;
import com.google.android.gms.internal.ads.kc1;
import com.google.android.gms.internal.ads.l41;
import com.google.android.gms.internal.ads.l9;
import com.google.android.gms.internal.ads.lb1;
import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.m50;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.q61;
import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.MutableKeyDerivationRegistry;
import com.google.android.gms.internal.ads.rc1;
import com.google.android.gms.internal.ads.AesEaxParametersBuilder;
import com.google.android.gms.internal.ads.t10;
import com.google.android.gms.internal.ads.t61;
import com.google.android.gms.internal.ads.AesCtrHmacAeadKeyFormat;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.TinkKey;
import com.google.android.gms.internal.ads.u3_2;
import com.google.android.gms.internal.ads.MediaCodecInfo;
import com.google.android.gms.internal.ads.v61;
import com.google.android.gms.internal.ads.OutputPrefixType;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.wx0;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.ProtoKeySerialization;
import com.google.android.gms.internal.ads.zn1;
import com.google.android.gms.internal.ads.HandlerWrapper;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import com.google.android.gms.internal.ads.ExtractorsFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import u4.v_2;
import com.google.android.material.resources.MaterialResources;

import shape.ShapeAppearance;

// Shared implementation of several small callback and factory interfaces,
// together with style, stream and APK signature helpers
public final class CompatHelper implements a0_2,
        dt, nr, j0_2, m50,
        ExtractorsFactory, fs0, j70,
        th0, wx0, q61, t61,
        c61, v61, zn1, go1,
        sdk.SdkMarker, ComponentFactory {

    /**
     * Because the class keeps no per-instance state, all of these shared instances behave
     * identically and differ only in object identity.
     */
    public final static CompatHelper INSTANCE_A = new CompatHelper();
    public final static CompatHelper INSTANCE_B = new CompatHelper();
    public final static CompatHelper INSTANCE_C = new CompatHelper();
    public final static CompatHelper INSTANCE_D = new CompatHelper();
    public final static CompatHelper INSTANCE_E = new CompatHelper();
    public final static CompatHelper INSTANCE_F = new CompatHelper();
    public final static CompatHelper INSTANCE_G = new CompatHelper();
    public final static CompatHelper INSTANCE_H = new CompatHelper();
    public final static CompatHelper INSTANCE_I = new CompatHelper();
    public final static CompatHelper INSTANCE_J = new CompatHelper();
    public final static CompatHelper INSTANCE_K = new CompatHelper();
    public final static CompatHelper INSTANCE_L = new CompatHelper();
    public final static CompatHelper INSTANCE_M = new CompatHelper();
    public final static CompatHelper INSTANCE_N = new CompatHelper();
    public final static CompatHelper INSTANCE_O = new CompatHelper();
    public final static CompatHelper INSTANCE_P = new CompatHelper();
    public final static CompatHelper INSTANCE_Q = new CompatHelper();

    public final static CompatHelper INSTANCE_R = new CompatHelper();
    public final static CompatHelper INSTANCE_S = new CompatHelper();
    public final static CompatHelper INSTANCE_T = new CompatHelper();
    public final static CompatHelper INSTANCE_U = new CompatHelper();
    public final static CompatHelper INSTANCE_V = new CompatHelper();
    public final static CompatHelper INSTANCE_W = new CompatHelper();

    // Lock object read by ProfileTask before its request.
    public final static Object LOCK = new Object();


    /**
     * SHA-256 certificate digest that verifySignature accepts only when Build.TYPE is not "user".
     */
    public final static byte[] SIGNATURE_DEBUG = new byte[]{(byte) -110, (byte) -13, (byte) -34, (byte) 70, (byte) -83, (byte) 43, (byte) 97, (byte) 21, (byte) -44, (byte) 16, (byte) -54, (byte) -125, (byte) -28, (byte) -57, (byte) -125, (byte) -127, (byte) -7, (byte) 17, (byte) 102, (byte) -69, (byte) 116, (byte) -121, (byte) -79, (byte) 43, (byte) -13, (byte) 120, (byte) 58, (byte) 55, (byte) -29, (byte) -108, (byte) 95, (byte) 83};
    /**
     * SHA-256 certificate digest that verifySignature accepts on every build type.
     */
    public final static byte[] SIGNATURE_RELEASE = new byte[]{(byte) 61, (byte) 122, (byte) 18, (byte) 35, (byte) 1, (byte) -102, (byte) -93, (byte) -99, (byte) -98, (byte) -96, (byte) -29, (byte) 67, (byte) 106, (byte) -73, (byte) -64, (byte) -119, (byte) 107, (byte) -5, (byte) 79, (byte) -74, (byte) 121, (byte) -12, (byte) -34, (byte) 95, (byte) -25, (byte) -62, (byte) 63, (byte) 50, (byte) 108, (byte) -113, (byte) -103, (byte) 74};


    public CompatHelper() {
    }

    /**
     * Reads the MaterialCalendarItem attributes of the style. Indices 0, 2, 1 and 3 become the
     * insets, 4, 9 and 7 the stroke, fill and text colors, 8 a pixel size, and 5 and 6 the
     * resource ids for the shape appearance. Missing dimensions and resources fall back to 0.
     */
    public static CompatHelper createStyle(Context context, int styleResId) {
        // A style id of 0 is rejected with IllegalArgumentException before any attribute is read.
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem);
        // Rect takes left, top, right and bottom, so attribute indices 0, 2, 1 and 3 fill those
        // sides in that order.
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(0, 0), obtainStyledAttributes.getDimensionPixelOffset(2, 0), obtainStyledAttributes.getDimensionPixelOffset(1, 0), obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        ColorStateList dayStrokeColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        ColorStateList dayFillColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        ColorStateList dayTextColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(8, 0);
        // The shape is built from the two resource ids with an absolute corner size of 0 passed
        // in.
        t10 appearance = ShapeAppearance.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), new com.google.android.material.shape.AbsoluteCornerSize(0));
        // Recycling happens only after every value has been copied out, because reading a recycled
        // TypedArray throws.
        obtainStyledAttributes.recycle();
        // The constructor throws IllegalArgumentException if any of the four insets read above is
        // negative.
        CompatHelper compatHelper = new CompatHelper(dayStrokeColor, dayFillColor, dayTextColor, dimensionPixelSize, new ShapeAppearance(appearance), rect);
        return compatHelper;
    }

    @Override
    public Object a_3() {
        // The int -1 is autoboxed, so callers receive an Integer.
        return -1;
    }

    @Override
    public Object create(ComponentContainer rc) {
        // Delegates to the registrar's lambda and passes along the container it was given.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(rc);
    }

    @Override
    public Object b(TinkKey key) throws GeneralSecurityException {
        // The key is cast to i71, so any other TinkKey type fails with ClassCastException.
        return new com.google.android.gms.internal.ads.lb1((com.google.android.gms.internal.ads.i71) key);
    }

    @Override
    public Object d(com.google.android.gms.internal.ads.ew holder) {
        // The holder is cast to vl and unwrapped through s.s. The getClass call throws
        // NullPointerException at this point if the unwrapped value is null.
        com.google.android.gms.internal.measurement.f1_2 wrapper = (com.google.android.gms.internal.measurement.f1_2) ((com.google.android.gms.internal.ads.vl) holder).s.s;
        wrapper.getClass();
        return sdk.SdkCalls.callWithTimeout(wrapper, new com.google.android.gms.internal.measurement.f0_2(), 0, 500L);
    }

    public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        // Each call creates a new Handler bound to the given looper, so the callback's messages
        // run on that looper's thread.
        return new HandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public int e_4(Object codec) {
        MediaCodecInfo codecInformation = (MediaCodecInfo) codec;
        Pattern pattern = ho1.a;
        // Returns 1 for names that start with "OMX.google" and 0 for any other name, such as
        // "c2.android.aac.decoder". The result depends on the name alone.
        return codecInformation.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Constructor a_5() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Loading the class by name keeps the FLAC extension optional. If it is absent,
        // Class.forName throws ClassNotFoundException to the caller.
        String libraryClassName = "androidx.media3.decoder.flac.FlacLibrary";
        Object isFlacLibraryAvailable = Class.forName(libraryClassName)
                .getMethod("isAvailable")
                .invoke(null);
        // isAvailable is static, hence invoke(null). Boolean.TRUE.equals treats a null or
        // non-Boolean result as unavailable.
        if (Boolean.TRUE.equals(isFlacLibraryAvailable)) {
            // asSubclass throws ClassCastException unless FlacExtractor is an Extractor. The
            // constructor returned takes a single int.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(com.google.android.gms.internal.ads.Extractor.class)
                    .getConstructor(int.class);
        } else {
            // Null tells the caller that the library reported itself unavailable, as distinct from
            // the exceptions thrown when its classes are missing.
            return null;
        }
    }

    @Override
    public com.google.android.gms.internal.ads.Extractor[] createExtractors(Uri uri, Map map) {
        int ignored = i0_2.a;
        AtomicInteger atomicInteger = com.google.android.gms.internal.ads.dv.M;
        // Ignores uri and map and returns three new extractors in a fixed order, so each caller
        // gets its own instances.
        return new com.google.android.gms.internal.ads.Extractor[]{new com.google.android.gms.internal.ads.x3_2(), new com.google.android.gms.internal.ads.z2_2(), new com.google.android.gms.internal.ads.u3_2()};
    }


    @Override
    public void C(boolean online, Context userContext, r20 sin) {

    }

    @Override
    public void a() {

    }

    @Override
    public void f() {

    }

    @Override
    public void e(Object object) {
        m20 session = (m20) object;
        // An argument that is not an m20 fails with ClassCastException before q is called.
        session.q();
    }

    @Override
    public Object e_5(Object error) {
        // The cast rejects a non-Exception argument with ClassCastException. Every Exception then
        // maps to the empty string.
        Exception exception = (Exception) error;
        return "";
    }

    @Override
    public com.google.android.gms.internal.ads.h31 g(a71 serialized) throws GeneralSecurityException {
        MutableKeyDerivationRegistry mutableKeyDerivationRegistry = e41.a;
        // Only the AesCtrHmacAeadKey type URL is accepted. Any other URL raises
        // IllegalArgumentException, not GeneralSecurityException.
        if (serialized.b.B().equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            try {
                // Parses the serialized value bytes. A malformed proto raises
                // InvalidProtocolBufferException, which the catch below turns into
                // GeneralSecurityException.
                AesCtrHmacAeadKeyFormat format = AesCtrHmacAeadKeyFormat.x(serialized.b.A(), kc1.b);
                // The version is read from the z part of the format, and any version other than 0
                // is refused before the builder is touched.
                if (format.z().w() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                com.google.android.gms.internal.ads.AesCtrHmacAeadParametersBuilder builder = new com.google.android.gms.internal.ads.AesCtrHmacAeadParametersBuilder(0);

                // Four values are copied from the y and z parts of the parsed format. The last two
                // setters, w and x, are converted through e41 before builder.v builds the result.
                builder.i(format.y().v());
                builder.m(format.z().v());
                builder.o(format.y().A().v());
                builder.r(format.z().B().v());
                builder.w = com.google.android.gms.internal.ads.e41.a(format.z().B().w());
                builder.x = com.google.android.gms.internal.ads.e41.b(serialized.b.z());
                return builder.v();
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e);
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ".concat(String.valueOf(serialized.b.B())));
    }

    @Override
    public a71 h(h31 parameters) throws GeneralSecurityException {
        // h handles only AesEaxParameters. Other parameter types fail with ClassCastException.
        AesEaxParameters eaxParameters = (AesEaxParameters) parameters;
        MutableKeyDerivationRegistry mutableKeyDerivationRegistry = l41.a;
        // The key data is built from the inside out. b goes into the g91 params, those params and
        // a go into the e91 format, and the format's bytes become the key data value under the
        // AesEaxKey type URL.
        com.google.android.gms.internal.ads.ca1 keyData = com.google.android.gms.internal.ads.da1.v();
        keyData.f("type.googleapis.com/google.crypto.tink.AesEaxKey");
        com.google.android.gms.internal.ads.rc1 keyBuilder = com.google.android.gms.internal.ads.e91.w();
        com.google.android.gms.internal.ads.rc1 paramsBuilder = com.google.android.gms.internal.ads.g91.w();
        int size = eaxParameters.b;
        // d is called on a builder before each write to its t field, so every field set in this
        // method goes through the same sequence.
        paramsBuilder.d();
        com.google.android.gms.internal.ads.g91.z((com.google.android.gms.internal.ads.g91) paramsBuilder.t, size);
        com.google.android.gms.internal.ads.g91 builtParams = (com.google.android.gms.internal.ads.g91) paramsBuilder.b();
        keyBuilder.d();
        com.google.android.gms.internal.ads.e91.A((com.google.android.gms.internal.ads.e91) keyBuilder.t, builtParams);
        keyBuilder.d();
        com.google.android.gms.internal.ads.e91.B((com.google.android.gms.internal.ads.e91) keyBuilder.t, eaxParameters.a);
        keyData.g(((com.google.android.gms.internal.ads.e91) keyBuilder.b()).c());
        // Maps TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to RAW. Any other variant throws
        // GeneralSecurityException, and a null variant does too because each equals check fails,
        // giving "Unable to serialize variant: null".
        com.google.android.gms.internal.ads.AesEaxVariant tinkVariant = com.google.android.gms.internal.ads.AesEaxVariant.TINK;
        com.google.android.gms.internal.ads.AesEaxVariant variant = eaxParameters.variant;
        if (tinkVariant.equals(variant)) {
            keyData.e(com.google.android.gms.internal.ads.OutputPrefixType.TINK);
        } else if (com.google.android.gms.internal.ads.AesEaxVariant.CRUNCHY.equals(variant)) {
            keyData.e(com.google.android.gms.internal.ads.OutputPrefixType.CRUNCHY);
        } else {
            if (!com.google.android.gms.internal.ads.AesEaxVariant.NO_PREFIX.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
            }
            keyData.e(com.google.android.gms.internal.ads.OutputPrefixType.RAW);
        }
        return com.google.android.gms.internal.ads.a71.a((com.google.android.gms.internal.ads.da1) keyData.b());
    }

    @Override
    public TinkKey i(com.google.android.gms.internal.ads.c71 serialized) throws GeneralSecurityException {
        com.google.android.gms.internal.ads.ProtoKeySerialization protoKey = (com.google.android.gms.internal.ads.ProtoKeySerialization) serialized;
        MutableKeyDerivationRegistry mutableKeyDerivationRegistry = l41.a;
        // The type URL is checked before parsing, and a mismatch throws IllegalArgumentException
        // rather than GeneralSecurityException.
        if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey");
        }
        try {
            com.google.android.gms.internal.ads.AesEaxKeyFormat format = com.google.android.gms.internal.ads.AesEaxKeyFormat.y(protoKey.c, kc1.b);
            // Keys whose format reports a version other than 0 are refused.
            if (format.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // The parameters are rebuilt first because keyBuilder.t must hold the finished
            // AesEaxParameters. w comes from protoKey.e through l41.a.
            com.google.android.gms.internal.ads.AesEaxParametersBuilder builder = new com.google.android.gms.internal.ads.AesEaxParametersBuilder();
            builder.R(format.A().l());
            builder.K(format.z().v());
            builder.Z();
            builder.w = l41.a(protoKey.e);
            AesEaxParameters eaxParameters = builder.g0();
            com.google.android.gms.internal.ads.AesEaxKeyBuilder keyBuilder = new com.google.android.gms.internal.ads.AesEaxKeyBuilder(21);
            keyBuilder.t = eaxParameters;
            // The key combines the rebuilt parameters, the bytes from A().b() passed through l9.D,
            // and protoKey.f.
            keyBuilder.u = l9.D(format.A().b());
            keyBuilder.v = protoKey.f;
            return keyBuilder.w();
        } catch (InvalidProtocolBufferException e) {
            // The parse exception is not attached as the cause, so only this message reaches the
            // caller.
            throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
    }

    public CompatHelper(ColorStateList dayStrokeColor, ColorStateList dayFillColor, ColorStateList dayTextColor, int pixelSize, ShapeAppearance dateTextAppearance, Rect itemInsets) {
        // Each side must be 0 or more, otherwise androidx Preconditions throws
        // IllegalArgumentException. For example, a left inset of -1 fails here.
        Preconditions.checkArgumentNonnegative(itemInsets.left);
        Preconditions.checkArgumentNonnegative(itemInsets.top);
        Preconditions.checkArgumentNonnegative(itemInsets.right);
        Preconditions.checkArgumentNonnegative(itemInsets.bottom);
    }

    /**
     * Reads the whole stream as text with the platform default charset. Every line, including the
     * last, ends in '\n', so "a\r\nb" becomes "a\nb\n". A read error returns null.
     */
    public static String readAll(BufferedInputStream stream) {

        String line;
        StringBuilder text = new StringBuilder();
        // Lines are split by BufferedReader.readLine, which accepts '\n', '\r' or "\r\n" as a line
        // end and strips it before the '\n' is appended.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

        try {
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still runs before the null is returned, so the stream is closed on
            // the error path too.
            return null;
        } finally {
            try {
                // Closing the caller's stream on both paths means the stream cannot be reused
                // after this call. A close failure is only printed and does not change the
                // returned text.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return text.toString();
    }

    /**
     * Returns true when the first certificate of the single signer chain hashes to
     * SIGNATURE_RELEASE, or to SIGNATURE_DEBUG on a build that is not "user". Any other digest
     * returns false. Read failures, unsigned packages and any chain count other than one throw
     * GeneralSecurityException.
     */
    public static boolean verifySignature(File file) throws GeneralSecurityException {

        X509Certificate[][] certs;

        try {
            // SignatureNotFoundException, I/O errors and runtime errors are all rethrown as
            // GeneralSecurityException with the cause attached, so callers handle one exception
            // type.
            certs = v_2.R0(file.getAbsolutePath());
        } catch (SignatureNotFoundException e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }

        // A count of zero also fails here, with the same message.
        if (certs.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }

        // Only the first certificate of the only chain is hashed. getInstance and getEncoded can
        // throw subclasses of GeneralSecurityException, which propagate to the caller.
        Certificate cert = certs[0][0];
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] sig = md.digest(cert.getEncoded());


        // the debug certificate is only accepted on non-user builds
        if (!Arrays.equals(sig, SIGNATURE_RELEASE)) {
            // On a "userdebug" build, a certificate whose digest equals SIGNATURE_DEBUG passes. On
            // a "user" build the same certificate returns false.
            if ("user".equals(Build.TYPE) || !Arrays.equals(sig, SIGNATURE_DEBUG)) {
                return false;
            }
        }

        return true;
    }
}
