/*
 * Turns a weather JSON response into ConfigModel objects, storing weather fields through the
 * model's general-purpose setters. parseHourly and parseDaily map each entry of the "hourly" or
 * "daily" array to one model. parseCurrent fills a single model from "current", "timezone" and the
 * "hourly" precipitation values. The three methods share no state and can be called in any order
 * on the same response. Each catches any exception and returns null, so one missing key voids the
 * whole result, while an empty array yields an empty list.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WeatherParser {

    /**
     * Each hourly entry maps dt to sessionId, temp to country, feels_like to token, pressure to
     * region, humidity to url, dew_point to packageName, clouds to carrier, wind_speed to email,
     * wind_deg to timezone, and pop as a percentage to description.
     */
    public static ArrayList<ConfigModel> parseHourly(JSONObject response) {
        ArrayList<ConfigModel> list = new ArrayList<>();

        try {
            JSONArray jsonArray = response.getJSONArray("hourly");

            for (int i = 0; i < jsonArray.length(); i++) {
                ConfigModel model = new ConfigModel();

                // getString coerces numeric JSON values to their text, so numbers reach the model
                // as strings.
                model.setSessionId(jsonArray.getJSONObject(i).getString("dt"));
                model.setCountry(jsonArray.getJSONObject(i).getString("temp"));
                model.setToken(jsonArray.getJSONObject(i).getString("feels_like"));
                model.setRegion(jsonArray.getJSONObject(i).getString("pressure"));
                model.setUrl(jsonArray.getJSONObject(i).getString("humidity"));
                model.setPackageName(jsonArray.getJSONObject(i).getString("dew_point"));
                model.setCarrier(jsonArray.getJSONObject(i).getString("clouds"));
                model.setEmail(jsonArray.getJSONObject(i).getString("wind_speed"));
                model.setTimezone(jsonArray.getJSONObject(i).getString("wind_deg"));
                // pop is a fraction from 0 to 1, turned into a whole percentage with half-up
                // rounding: "0.375" becomes 37.5 and then "38". A non-numeric pop throws, and the
                // method returns null.
                model.setDescription(String.format("%.0f", (Float.parseFloat(jsonArray.getJSONObject(i).getString("pop")) * 100)));

                JSONArray jsonWeatherArray = jsonArray.getJSONObject(i).getJSONArray("weather");

                Map<String, String> weatherMap = new HashMap();

                // Only the first "weather" element is read; an empty array throws and nulls the
                // whole list.
                weatherMap.put("id", jsonWeatherArray.getJSONObject(0).getString("id"));
                weatherMap.put("main", jsonWeatherArray.getJSONObject(0).getString("main"));
                weatherMap.put("description", jsonWeatherArray.getJSONObject(0).getString("description"));
                weatherMap.put("icon", jsonWeatherArray.getJSONObject(0).getString("icon"));


                model.setExtras(weatherMap);
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Daily entries keep only dt, temp and the first weather element.
     */
    public static ArrayList<ConfigModel> parseDaily(JSONObject response) {

        ArrayList<ConfigModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = response.getJSONArray("daily");

            for (int i = 0; i < jsonArray.length(); i++) {


                Log.d("TESTINGT", "getDailyWeather: " + i);

                ConfigModel model = new ConfigModel();
                model.setSessionId(jsonArray.getJSONObject(i).getString("dt"));

                // Here "temp" is an object, so getString yields its JSON text; max and min are
                // also pulled out separately below.
                model.setCountry(jsonArray.getJSONObject(i).getString("temp"));

                ArrayList<String> temps = new ArrayList<>();
                temps.add(jsonArray.getJSONObject(i).getJSONObject("temp").getString("max"));
                temps.add(jsonArray.getJSONObject(i).getJSONObject("temp").getString("min"));

                // The entries order is fixed: index 0 holds max and index 1 holds min.
                model.setEntries(temps);

                JSONArray jsonWeatherArray = jsonArray.getJSONObject(i).getJSONArray("weather");

                Map<String, String> weatherMap = new HashMap();

                weatherMap.put("id", jsonWeatherArray.getJSONObject(0).getString("id"));
                weatherMap.put("main", jsonWeatherArray.getJSONObject(0).getString("main"));
                weatherMap.put("description", jsonWeatherArray.getJSONObject(0).getString("description"));
                weatherMap.put("icon", jsonWeatherArray.getJSONObject(0).getString("icon"));


                model.setExtras(weatherMap);
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Beyond the fields mapped as in parseHourly, sunrise goes to token2, sunset to language and
     * uvi to name, and the timezone suffix goes to icon.
     */
    public static ConfigModel parseCurrent(JSONObject response) {

        ConfigModel model = new ConfigModel();
        try {
            // Keeps the text after the first slash. "Europe/Berlin" gives "Berlin", and
            // "America/Argentina/Buenos_Aires" gives "Argentina/Buenos_Aires". A name without a
            // slash is kept whole, since indexOf returns -1 and the substring starts at 0.
            model.setIcon(response.getString("timezone").substring(response.getString("timezone").indexOf("/") + 1));
            model.setSessionId(response.getJSONObject("current").getString("dt"));
            model.setToken2(response.getJSONObject("current").getString("sunrise"));
            model.setLanguage(response.getJSONObject("current").getString("sunset"));
            model.setCountry(response.getJSONObject("current").getString("temp"));
            model.setToken(response.getJSONObject("current").getString("feels_like"));
            model.setRegion(response.getJSONObject("current").getString("pressure"));
            model.setUrl(response.getJSONObject("current").getString("humidity"));
            model.setPackageName(response.getJSONObject("current").getString("dew_point"));
            model.setName(response.getJSONObject("current").getString("uvi"));
            model.setCarrier(response.getJSONObject("current").getString("clouds"));
            model.setEmail(response.getJSONObject("current").getString("wind_speed"));
            model.setTimezone(response.getJSONObject("current").getString("wind_deg"));


            // A missing "hourly" array makes the whole result null even if every current field
            // parsed.
            JSONArray rainArray = response.getJSONArray("hourly");

            // Highest precipitation probability over every second hourly entry
            float rain = 0;
            // The loop checks indices 0, 2, 4 and so on: pops 0.1, 0.9 and 0.3 give 0.3 and the
            // description "30". An empty array or all-zero pops leave "0".
            for (int i = 0; i < rainArray.length(); i += 2) {
                if (rain < Float.parseFloat(rainArray.getJSONObject(i).getString("pop"))) {
                    rain = Float.parseFloat(rainArray.getJSONObject(i).getString("pop"));
                }
            }

            model.setDescription(String.format("%.0f", (rain * 100)));

            JSONArray jsonWeatherArray = response.getJSONObject("current").getJSONArray("weather");

            Map<String, String> weatherMap = new HashMap();

            weatherMap.put("id", jsonWeatherArray.getJSONObject(0).getString("id"));
            weatherMap.put("main", jsonWeatherArray.getJSONObject(0).getString("main"));
            weatherMap.put("description", jsonWeatherArray.getJSONObject(0).getString("description"));
            weatherMap.put("icon", jsonWeatherArray.getJSONObject(0).getString("icon"));


            model.setExtras(weatherMap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return model;
    }
}
