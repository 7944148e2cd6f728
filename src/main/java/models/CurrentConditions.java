/*
 * Holds the current temperature as text, read by Gson from the "temperature" key.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class CurrentConditions {
    @SerializedName("temperature")
    public String temperature;

    public String getTemperature() {
        return temperature;
    }

}
