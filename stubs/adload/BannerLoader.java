// Stand-in for a shrunk ads-SDK banner loader (dead code): Q3(...).c.h() gives the view.
package adload;

public class BannerLoader {
    public Object u;

    public Result Q3(Object context, Object size, String format, Object request, Object listener) {
        return new Result();
    }

    public static class Result {
        public final Holder c = new Holder();
    }

    public static class Holder {
        public Object h() {
            return null;
        }
    }
}
