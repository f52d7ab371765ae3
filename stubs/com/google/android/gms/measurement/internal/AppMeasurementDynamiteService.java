// Stand-in for the measurement SDK (AppMeasurementDynamiteService); nothing is measured or sent.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementRuntime;

public class AppMeasurementDynamiteService {
    public MeasurementRuntime runtime;
}
