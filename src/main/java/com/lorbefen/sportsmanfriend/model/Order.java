/*
 * Holds one order record, mapped to and from JSON by Gson through SerializedName keys, or built
 * directly through the large constructor. Only the id can be read from outside, through getId.
 */
package com.lorbefen.sportsmanfriend.model;

import com.google.gson.annotations.SerializedName;

public class Order {
    @SerializedName("id")
    private int id;
    @SerializedName("state")
    private String state;
    @SerializedName("id_metaservice")
    private int id_metaservice;
    @SerializedName("time_created")
    private String time_created;
    @SerializedName("time_placed")
    private String time_placed;
    /**
     * All time values stay raw strings, so nothing here parses, orders or compares them.
     */
    @SerializedName("time_start")
    private String time_start;
    @SerializedName("time_start_real")
    private String time_start_real;
    @SerializedName("time_start_predicted")
    private String time_start_predicted;
    @SerializedName("time_finish_real")
    private String time_finish_real;
    /**
     * Has no constructor parameter, so only Gson fills it; an Order built by hand keeps it null.
     */
    @SerializedName("time_finish_predicted")
    private String time_finish_predicted;
    /**
     * Prices are ints, so a JSON price with a fraction would not be read into these fields.
     */
    @SerializedName("predicted_price")
    private int predicted_price;
    @SerializedName("real_price")
    private int real_price;
    @SerializedName("is_global")
    private boolean is_global;
    @SerializedName("is_visible")
    private boolean is_visible;
    @SerializedName("service")
    private int service;
    @SerializedName("service_type")
    private int service_type;
    @SerializedName("provider")
    private int provider;
    @SerializedName("receiver")
    private int receiver;
    @SerializedName("client_id")
    private int client_id;
    @SerializedName("ticket")
    private int ticket;

    /**
     * Copies each argument into the same-named field, in declaration order, with no checks. Nulls
     * and any ints, including negative prices, are stored as given.
     */
    public Order(int _id, String _state, int _id_metaservice, String _time_created, String _time_placed, String _time_start, String _time_start_real, String _time_start_predicted, String _time_finish_real, int _predicted_price, int _real_price, boolean _is_global, boolean _is_visible, int _service, int _service_type, int _provider, int _receiver, int _client_id, int _ticket){
        this.id = _id;
        this.state = _state;
        this.id_metaservice = _id_metaservice;
        this.time_created = _time_created;
        this.time_placed = _time_placed;
        this.time_start = _time_start;
        this.time_start_real = _time_start_real;
        this.time_start_predicted = _time_start_predicted;
        this.time_finish_real = _time_finish_real;
        this.predicted_price = _predicted_price;
        this.real_price = _real_price;
        this.is_global = _is_global;
        this.is_visible = _is_visible;
        this.service = _service;
        this.service_type = _service_type;
        this.provider = _provider;
        this.receiver = _receiver;
        this.client_id = _client_id;
        this.ticket = _ticket;
    }

    /**
     * The only accessor. The other fields are written here but read only by Gson when serializing.
     */
    public int getId() {
        return id;
    }
}
