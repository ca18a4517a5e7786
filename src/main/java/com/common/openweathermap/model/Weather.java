/*
 * Gson-mapped weather model that keeps only the icon list under "weather" and the temperature
 * under "main". The Coord, Wind and Sys nested classes are empty.
 */
package com.common.openweathermap.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Weather {

    public class Coord {
    }

   public class WeatherInfo {
        @SerializedName("icon")
       public String icon;
    }

    @SerializedName("weather")
    public List<WeatherInfo> weatherInfos;
    @SerializedName("main")
    public Main main;

    public class Main {
        @SerializedName("temp")
        public double temperature;
    }

    public class Wind {
    }

    public class Sys {
    }
}
