// Stands in for the measurement SDK's service holder.
package analytics;

public class ServiceHolder {
    public final MeasurementService service = new MeasurementService();
}
