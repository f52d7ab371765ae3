// Stand-in for the Play services client (AppSet parcel creator); nothing connects here.
package appset;

public final class AppSetParcels {
    public static int value;
}
