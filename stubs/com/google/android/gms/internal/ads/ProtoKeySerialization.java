// Stand-in for the ads SDK's copy of Tink's ProtoKeySerialization; no app job reaches it.
package com.google.android.gms.internal.ads;

public class ProtoKeySerialization extends c71 {
    public String typeUrl = "";
    public Object c;
    public Object e;
    public Object f;
}
