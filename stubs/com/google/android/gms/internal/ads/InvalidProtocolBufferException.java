// Stand-in for the ads SDK's copy of protobuf's InvalidProtocolBufferException; no app job reaches it.
package com.google.android.gms.internal.ads;

/**
 * Extends Exception here; protobuf's extends IOException.
 */
public class InvalidProtocolBufferException extends Exception {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
