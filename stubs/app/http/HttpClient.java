// Stands in for okhttp3.OkHttpClient under its renamed name.
package app.http;

import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
}
