/*
 * Weather reply for a city and country passed to the constructor; Gson fills currently from the
 * "currently" key and leaves it null when that key is absent.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class WeatherResponse {
    String city;
    String country;
    @SerializedName("currently")
    public CurrentConditions currently;

    public WeatherResponse(String city, String country) {
        this.city = city;
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public CurrentConditions getCurrently() {
        return currently;
    }
}
