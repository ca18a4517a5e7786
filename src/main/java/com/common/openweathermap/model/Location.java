/*
 * Serializable type with no fields, so its instances hold no state.
 */
package com.common.openweathermap.model;

import java.io.Serializable;

public class Location implements Serializable {
}
