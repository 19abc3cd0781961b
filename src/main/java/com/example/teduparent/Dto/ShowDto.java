/*
 * Holds a list of items, each with a resource, name and img string. ListBean is Parcelable, so a
 * single item or a list of items can travel in an Intent or a Bundle. The outer ShowDto is not
 * Parcelable, so only its items can be sent that way.
 */
package com.example.teduparent.Dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowDto {
    /**
     * Stays null until something fills the private field. The getter returns the same list object,
     * not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private String resource;
        private String name;
        private String img;

        public String getResource() {
            return resource;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public ListBean() {
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them: resource, name, img.
         * If one side is reordered and not the other, values land in the wrong fields.
         */
        protected ListBean(Parcel in) {
            resource = in.readString();
            name = in.readString();
            img = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resource);
            dest.writeString(name);
            dest.writeString(img);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild items. newArray lets the framework size
         * a typed array for a list of items.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
