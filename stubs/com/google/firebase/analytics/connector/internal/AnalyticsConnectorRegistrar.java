// Stand-in for Firebase's AnalyticsConnectorRegistrar: no analytics connector exists here.
package com.google.firebase.analytics.connector.internal;

import p6.t;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(t container) {
        return null;
    }
}
