/*
 * Read-only result holding an audio url and two doubles, suggestedScore and pronAccuracy, which
 * stay 0.0 when never filled.
 */
package com.example.teduparent.Dto;

public class RecordDto {
    private String audioUrl;
    private double suggestedScore;
    private double pronAccuracy;

    public String getAudioUrl() {
        return audioUrl;
    }

    public double getSuggestedScore() {
        return suggestedScore;
    }

    public double getPronAccuracy() {
        return pronAccuracy;
    }
}
