package com.common.openweathermap.model;

import json.SerialName;

import java.util.List;

public class Weather {

    public class Coord {
    }

   public class WeatherInfo {
        /**
         * Each field here is read under its annotated key, not its own name.
         */
        @SerialName("icon")
       public String icon;
    }

    @SerialName("weather")
    public List<WeatherInfo> weatherInfos;
    @SerialName("main")
    public Main main;

    public class Main {
        @SerialName("temp")
        public double temperature;
    }

    public class Wind {
    }

    public class Sys {
    }
}
