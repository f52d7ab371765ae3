// Stand-in for an ads-SDK banner loader (dead code): load(...).holder.getView() gives the view.
package adload;

public class BannerLoader {
    public Object context;

    public Result load(Object context, Object size, String format, Object request, Object listener) {
        return new Result();
    }

    public static class Result {
        public final Holder holder = new Holder();
    }

    public static class Holder {
        public Object getView() {
            return null;
        }
    }
}
