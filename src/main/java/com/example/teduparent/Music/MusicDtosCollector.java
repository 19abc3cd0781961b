/*
 * Holds a single process-wide playlist of MusicDto in static fields, with a separate counter that
 * each add and remove updates. Lookups and removal by string compare each item's getVoice value
 * and stop at the first match. getMusicDtosList hands out the live list, so changes made through
 * it are not reflected in size().
 */
package com.example.teduparent.Music;

import com.example.teduparent.Dto.MusicDto;

import java.util.ArrayList;

public class MusicDtosCollector {
    private static ArrayList<MusicDto> myMusicDtos = new ArrayList<>();
    /**
     * size() returns this counter, not the list size, so it stays correct only while every change
     * goes through these methods.
     */
    public static int MusicDto_total_number;
    public static void clearAll(){
        if(myMusicDtos!=null){
            myMusicDtos.clear();
            MusicDto_total_number = 0;
        }
    }
    public static MusicDto getMusicDto(int number){
        // Throws IndexOutOfBoundsException when number is outside 0..size-1.
        return myMusicDtos.get(number);
    }
    public static void addMusicDto(MusicDto musicDto){
        myMusicDtos.add(musicDto);
        MusicDto_total_number += 1;
    }
    public static void removeMusicDto(int index){
        myMusicDtos.remove(index);
        MusicDto_total_number -= 1;
    }
    public static void removeMusicDto(String voice){
        for(int i=0;i<myMusicDtos.size();i++){
            if(myMusicDtos.get(i).getVoice().equals(voice)){
                // Removes only the first matching item and shifts the later items down by one.
                myMusicDtos.remove(i);
                MusicDto_total_number -= 1;
                break;
            }
        }
    }
    public static int size(){
        return MusicDto_total_number;
    }
    public static ArrayList<MusicDto> getMusicDtosList(){
        return myMusicDtos;
    }
    public static void setMusicDtosList(ArrayList<MusicDto> musicDtos){
        // Keeps the caller's list itself, so later outside edits change this playlist too.
        myMusicDtos = musicDtos;
        MusicDto_total_number = myMusicDtos.size();
    }
    public static boolean isContainMusicDto(String voice){
        for(MusicDto m:myMusicDtos){
            if(m.getVoice().equals(voice)){
                return true;
            }
        }
        return false;
    }
    public static int getMusicDtoIndex(MusicDto musicDto){
        // Returns 0 when nothing matches, which looks the same as a match at position 0.
        int index = 0;
        for(int i=0; i < myMusicDtos.size();i++){
            if(myMusicDtos.get(i).getVoice().equals(musicDto.getVoice())){
                index = i;
                break;
            }
        }
        return index;
    }
}
