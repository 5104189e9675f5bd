/*
 * Holds the five display strings for the properties dialog. The fields are final, so MainActivity
 * builds a new model each time properties open, and resolution is empty when width or height is
 * unknown.
 */
package com.ixvoro.player.hdmxplayer.data;

/**
 * What the properties dialog shows, each already formatted.
 */
public class PropertiesModel {
    private final String fileName, location, duration, size, resolution;

    public PropertiesModel(String fileName, String location, String duration, String size, String resolution) {
        this.fileName = fileName;
        this.location = location;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocation() {
        return location;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getResolution() {
        return resolution;
    }
}
