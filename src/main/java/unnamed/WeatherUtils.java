/*
 * Stateless helpers that turn numeric weather strings into display strings and map a weather code
 * to a text from AppLegislationText.
 */
package unnamed;

import android.content.Context;

public abstract class WeatherUtils {

    /**
     * The input is truncated to a whole number before any conversion. Unit 1 then multiplies by
     * 1.8, adds 32 and truncates again; any other unit returns the truncated input. For example,
     * "21.9" gives 21, then 69.8, then "69". A non-numeric val throws NumberFormatException.
     */
    public static String convertTemperature(int unit, String val) {
        if(unit == 1) {
            float temp = (int) Float.parseFloat(val);
            temp = (temp*1.8f)+32;
            int tmp = (int)temp;
            return tmp+"";
        } else {
            int tmp = (int)Float.parseFloat(val);
            return tmp+"";
        }
    }

    /**
     * Unit 0 returns val unchanged, even if it is not a number. Any other unit truncates it to an
     * integer and multiplies by 2.23 as a float, so "10.5" becomes 10 and then about 22.3. The
     * result keeps its decimal part.
     */
    public static String convertSpeed(int unit, String val) {
        if(unit == 0) {
            return val;
        } else {
            float speed = Float.parseFloat(val);
            int tmp = (int)speed;
            speed = tmp*2.23f;
            return speed+"";
        }
    }

    /**
     * Uses substring checks in the order listed, and the first match wins. For example, "10n"
     * fails the four earlier checks and matches "10". Returns an empty string when no listed code
     * appears in the input.
     */
    public static String getWeatherIcon(Context context, String code) {
        if(code.contains("01")) {
            return AppLegislationText.getInstance(context).weatherClearSky;
        } else if(code.contains("02")) {
            return AppLegislationText.getInstance(context).weatherFewClouds;
        } else if(code.contains("03")) {
            return AppLegislationText.getInstance(context).weatherScatteredClouds;
        } else if(code.contains("04")) {
            return AppLegislationText.getInstance(context).weatherBrokenClouds;
        } else if(code.contains("09")) {
            return AppLegislationText.getInstance(context).weatherShowerRain;
        } else if(code.contains("10")) {
            return AppLegislationText.getInstance(context).weatherRain;
        } else if(code.contains("11")) {
            return AppLegislationText.getInstance(context).weatherThunderstorm;
        } else if(code.contains("13")) {
            return AppLegislationText.getInstance(context).weatherSnow;
        } else if(code.contains("50")) {
            return AppLegislationText.getInstance(context).weatherMist;
        }
        return "";
    }

}
