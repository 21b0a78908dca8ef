// Stand-in: analytics connector registrar; the analytics service is not rebuilt (not the real library; only the members the app calls).
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) { return null; }
}
