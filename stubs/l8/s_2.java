// Stands in for okio.Sink under its renamed name.
package l8;

import okio.Sink;

public interface s_2 extends Sink {
}
