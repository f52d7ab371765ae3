// Stand-in for Firebase's AnalyticsConnectorRegistrar: no analytics connector exists here.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // Null here; Firebase's registrar builds an analytics connector.
        return null;
    }
}
