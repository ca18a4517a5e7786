/*
 * Empty model type: it declares no fields or methods, so instances carry no data.
 */
package com.common.openweathermap.model;

public class CityData {
}
