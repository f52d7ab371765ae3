// Stand-in for a Play services parcel helper (dead code).
package parcels;

public class ParcelCodecs {
    public static int state;
}
