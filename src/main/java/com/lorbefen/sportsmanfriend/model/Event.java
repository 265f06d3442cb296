/*
 * Holds one event record as read from JSON by Gson. Each private field carries a SerializedName
 * equal to its own name. No constructor or accessor is declared, so values reach the fields only
 * through reflection-based serialization and deserialization.
 */
package com.lorbefen.sportsmanfriend.model;

import com.google.gson.annotations.SerializedName;

public class Event {

    @SerializedName("sport")
    private int sport;
    @SerializedName("resource_id")
    private int resource_id;
    @SerializedName("rating_id")
    private int rating_id;
    /**
     * Kept as the raw JSON string, like the other time and place values here; nothing in this
     * class parses them.
     */
    @SerializedName("time_updated")
    private String time_updated;
    @SerializedName("host")
    private int host;
    @SerializedName("description")
    private String description;
    @SerializedName("min_participants")
    private int min_participants;
    @SerializedName("max_participants")
    private int max_participants;
    @SerializedName("time_close")
    private String time_close;
    @SerializedName("required_gender")
    private String required_gender;
    /**
     * Level bounds are floats while age bounds are ints, so fractional levels fit but ages must be
     * whole numbers for Gson to read them.
     */
    @SerializedName("min_level")
    private float min_level;
    @SerializedName("max_level")
    private float max_level;
    @SerializedName("min_age")
    private int min_age;
    @SerializedName("max_age")
    private int max_age;
    @SerializedName("attempts")
    private int attempts;
    @SerializedName("order_synced")
    private int order_synced;
    @SerializedName("order_place_type")
    private String order_place_type;
    @SerializedName("order_place_start_real")
    private String order_place_start_real;
    @SerializedName("order_place_finish_real")
    private String order_place_finish_real;
    @SerializedName("order_place_start")
    private String order_place_start;
    @SerializedName("order_place_finish_predicted")
    private String order_place_finish_predicted;
    @SerializedName("order_place_start_sector")
    private int order_place_start_sector;
    @SerializedName("order_place_finish_sector")
    private int order_place_finish_sector;
    @SerializedName("order_place_start_real_gps")
    private String order_place_start_real_gps;
    @SerializedName("order_place_finish_real_gps")
    private String order_place_finish_real_gps;
    @SerializedName("order_place_start_gps")
    private String order_place_start_gps;
    @SerializedName("order_place_finish_predicted_gps")
    private String order_place_finish_predicted_gps;
    /**
     * A key missing from the JSON leaves this false, just as missing number fields stay 0 and
     * strings stay null.
     */
    @SerializedName("is_public")
    private boolean is_public;
}
