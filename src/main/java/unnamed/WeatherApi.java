/*
 * Holds weather request URL templates and sends the one-call weather request for a longitude and
 * latitude through a shared Volley queue, handing either the JSON reply or the error to one
 * listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calldorado.CalldoradoApplication;

import org.json.JSONObject;

public abstract class WeatherApi {
    public static String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";

    /**
     * %1$s takes the place query; the key is joined in once, when the class is initialised.
     */
    public static String currentWeatherUrl = "https://api.openweathermap.org/data/2.5/weather?q=%1$s&appid=" + apiKey;
    public static String hourlyForecastUrl = "https://pro.openweathermap.org/data/2.5/forecast/hourly?q=%1$s&appid=" + apiKey;
    public static String dailyForecastUrl = "https://api.openweathermap.org/data/2.5/forecast/daily?q=%1$s&cnt=5&appid=" + apiKey;
    /**
     * No server and no key here; requestWeather puts the weather server of the config before it and
     * appends the key per call. Longitude fills %1$s and latitude %2$s.
     */
    public static String oneCallUrl = "/data/2.5/onecall?lon=%1$s&lat=%2$s&exclude=minutely,alerts&units=metric&appid=";

    /**
     * The URL is the configured server plus oneCallUrl plus the Fpb() value, then String.format
     * fills the template: longitude 10.5 and latitude 59.9 give lon=10.5&lat=59.9 in the query.
     * The GET carries no body and goes on the shared RequestManager queue.
     */
    public static void requestWeather(Context context, String dstLongitude, String dstLatitude, Response.Listener listener) {
        String url = CalldoradoApplication.Cai(context).KpA().bgT().getWeatherServerUrl() + oneCallUrl
                + CalldoradoApplication.Cai(context).KpA().bgT().Fpb();

        com.android.volley.Request<JSONObject> request = new JsonObjectRequest(
                com.android.volley.Request.Method.GET,
                String.format(url, dstLongitude, dstLatitude),
                null,
                response -> deliverResponse(listener, response),
                error -> deliverError(listener, error));

        RequestManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Errors reach the same onResponse as successes, so the listener must check whether it got a
     * JSONObject or a VolleyError.
     */
    public static void deliverError(Response.Listener listener, VolleyError error) {
        listener.onResponse(error);
    }

    public static void deliverResponse(Response.Listener listener, JSONObject response) {
        listener.onResponse(response);
    }
}
