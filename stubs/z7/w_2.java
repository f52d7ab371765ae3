// Stands in for okhttp3.MultipartBody under its renamed name (a request body).
package z7;

import u4.v_2;

public abstract class w_2 extends v_2 {
}
