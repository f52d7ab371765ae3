// Stands in for the measurement SDK's data-collection controller: nothing to update.
package analytics;

public class CollectionController {
    public Object service = new MeasurementService();

    public void update() {
    }
}
