// Stand-in for the measurement SDK (event parcel); nothing is measured or sent.
package measurement;

public class EventParcel {
}
