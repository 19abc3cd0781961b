/*
 * Groups many nested holder classes; HomeDto itself declares no fields or methods, so its
 * instances carry nothing and the nested classes are used on their own. Three of them,
 * ForeignTeachersBean, GoDearBean and ParentBean, implement Parcelable: writeToParcel flattens the
 * fields in a fixed order, a protected constructor reads them back in that same order, and a
 * static CREATOR hands that constructor to Parcel. StudyBean and its nested BefAftVideoBean
 * implement Serializable instead, and the rest are plain holders with getters and a few setters.
 */
package com.example.teduparent.Dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HomeDto {
    /**
     * Holds a single image string, readable and writable.
     */
    public static class ActivityBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * id and img can be replaced through setters, while client_url can only be read.
     */
    public static class BannerBean {
        private String id;
        private String img;
        private String client_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getClient_url() {
            return client_url;
        }
    }

    /**
     * Read-only book id, cover and name, a subset of BookDto's fields without category or level.
     */
    public static class BookBean {
        private String book_id;
        private String book_cover;
        private String book_name;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public String getBook_name() {
            return book_name;
        }
    }

    /**
     * Title plus a list of header images; both are read-only, and the list getter returns the
     * stored list, null if never filled.
     */
    public static class CourseBean {
        private String title;
        private List<HeaderImgsBean> header_imgs;

        public String getTitle() {
            return title;
        }

        public List<HeaderImgsBean> getHeader_imgs() {
            return header_imgs;
        }

        /**
         * This HeaderImgsBean is a separate type from the classes of the same name in
         * CulturalBean, OpenListBean and ParentStudyBean, even though each holds one url, so a
         * list of one kind cannot be assigned where another is declared.
         */
        public static class HeaderImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Read-only title, description and header image list, with no id or link.
     */
    public static class CulturalBean {
        private String title;
        private String describe;
        private List<HeaderImgsBean> header_imgs;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public List<HeaderImgsBean> getHeader_imgs() {
            return header_imgs;
        }

        public static class HeaderImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Same three fields as CulturalBean, but with its own nested image type, so the two beans are
     * not interchangeable.
     */
    public static class OpenListBean {
        private String title;
        private String describe;
        private List<HeaderImgsBean> header_imgs;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public List<HeaderImgsBean> getHeader_imgs() {
            return header_imgs;
        }

        public static class HeaderImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Only id has a setter; title, description, client link and header images stay as first
     * filled.
     */
    public static class ParentStudyBean {
        private String id;
        private String title;
        private String describe;
        private String client_url;
        private List<HeaderImgsBean> header_imgs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getClient_url() {
            return client_url;
        }

        public List<HeaderImgsBean> getHeader_imgs() {
            return header_imgs;
        }

        public static class HeaderImgsBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Holds id, title, description, a price string and a client link; the price needs parsing
     * before any arithmetic, and only id can be changed.
     */
    public static class OpenOnlineBean {
        private String id;
        private String title;
        private String describe;
        private String price;
        private String client_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPrice() {
            return price;
        }

        public String getClient_url() {
            return client_url;
        }
    }

    /**
     * Parcelable holder of an id, image, video and an int width and hight, so it can travel inside
     * an Android Bundle or Intent.
     */
    public static class ForeignTeachersBean implements Parcelable {
        private String id;
        private String img;
        private String video;
        private int width;
        private int hight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public ForeignTeachersBean() {
        }

        /**
         * Reads id, img, video, width and hight in exactly the order writeToParcel writes them; a
         * field added or moved in one method must be matched in the other, or values land in the
         * wrong fields, e.g. swapping the two int reads would put the width into hight and the
         * reverse.
         */
        protected ForeignTeachersBean(Parcel in) {
            id = in.readString();
            img = in.readString();
            video = in.readString();
            width = in.readInt();
            hight = in.readInt();
        }

        /**
         * The flags argument is not used, so the result is the same whether the parcel is a return
         * value or a plain write.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(img);
            dest.writeString(video);
            dest.writeInt(width);
            dest.writeInt(hight);
        }

        /**
         * Returns 0, declaring that the flattened form holds no file descriptors, which fits since
         * every field is a string or an int.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel finds this public static field by the name CREATOR when rebuilding the object;
         * createFromParcel delegates to the protected constructor, and newArray returns an array
         * of the given size filled with nulls.
         */
        public static final Creator<ForeignTeachersBean> CREATOR = new Creator<ForeignTeachersBean>() {
            @Override
            public ForeignTeachersBean createFromParcel(Parcel in) {
                return new ForeignTeachersBean(in);
            }

            @Override
            public ForeignTeachersBean[] newArray(int size) {
                return new ForeignTeachersBean[size];
            }
        };
    }

    /**
     * Parcelable like ForeignTeachersBean but with an extra title, so the two cannot read each
     * other's parcels.
     */
    public static class GoDearBean implements Parcelable {
        private String id;
        private String img;
        private String title;
        private String video;
        private int width;
        private int hight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public GoDearBean() {
        }

        /**
         * Reads six values: four strings, id, img, title and video, then the two ints width and
         * hight, mirroring writeToParcel; title sits between img and video in both places, and
         * moving it in only one breaks every later read.
         */
        protected GoDearBean(Parcel in) {
            id = in.readString();
            img = in.readString();
            title = in.readString();
            video = in.readString();
            width = in.readInt();
            hight = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(img);
            dest.writeString(title);
            dest.writeString(video);
            dest.writeInt(width);
            dest.writeInt(hight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds instances through the protected constructor, so a parcel written by another
         * bean type cannot be read here.
         */
        public static final Creator<GoDearBean> CREATOR = new Creator<GoDearBean>() {
            @Override
            public GoDearBean createFromParcel(Parcel in) {
                return new GoDearBean(in);
            }

            @Override
            public GoDearBean[] newArray(int size) {
                return new GoDearBean[size];
            }
        };
    }

    /**
     * Parcelable holder whose id is an int, unlike the string ids of the other two Parcelable
     * beans, and which adds an option_id and title.
     */
    public static class ParentBean implements Parcelable {
        private int id;
        private String img;
        private String option_id;
        private String title;
        private String video;
        private int width;
        private int hight;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOption_id() {
            return option_id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHight() {
            return hight;
        }

        public void setHight(int hight) {
            this.hight = hight;
        }

        public ParentBean() {
        }

        /**
         * Reads seven values in the writeToParcel order: the int id first, then img, option_id,
         * title and video as strings, then width and hight as ints. Changing the type of id needs
         * a matching readInt or writeInt change on both sides, or every later field is misread.
         */
        protected ParentBean(Parcel in) {
            id = in.readInt();
            img = in.readString();
            option_id = in.readString();
            title = in.readString();
            video = in.readString();
            width = in.readInt();
            hight = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(img);
            dest.writeString(option_id);
            dest.writeString(title);
            dest.writeString(video);
            dest.writeInt(width);
            dest.writeInt(hight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
            @Override
            public ParentBean createFromParcel(Parcel in) {
                return new ParentBean(in);
            }

            @Override
            public ParentBean[] newArray(int size) {
                return new ParentBean[size];
            }
        };
    }

    /**
     * Every field has a setter; compared with MeetingGuestsDto, id is an int here and there is a
     * type string instead of intro, resource and a selection flag.
     */
    public static class MeetingGuests {
        private int id;
        private String img;
        private String name;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Read-only apart from type, an int with a setter; show_btn and both time fields are plain
     * strings, so any format they follow is not checked by this class.
     */
    public static class StayOnCourseListBean {
        private String class_hour_id;
        private int type;
        private String show_btn;
        private String course_title;
        private String class_begin_time;
        private String show_time;

        public String getClass_hour_id() {
            return class_hour_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShow_btn() {
            return show_btn;
        }

        public String getCourse_title() {
            return course_title;
        }

        public String getClass_begin_time() {
            return class_begin_time;
        }

        public String getShow_time() {
            return show_time;
        }
    }

    /**
     * Serializable, which works only because its one object-typed field, bef_aft_video, is
     * Serializable too; adding a field of a type that is not Serializable would make Java
     * serialization of a StudyBean throw NotSerializableException.
     */
    public static class StudyBean implements Serializable {
        private BefAftVideoBean bef_aft_video;
        private String title;
        private int id;
        private int book_id;
        private String is_game;
        private String mobile_game;
        /**
         * Unlike title, is_game and mobile_game, which start null, the fields from here down start
         * at 0 or an empty string, so a fresh instance returns those values from their getters
         * instead of null.
         */
        private int subject_id = 0;
        private int theatre_id = 0;
        private String ch_id = "";
        private String finish_ready_video = "";
        private String finish_after_game = "";
        private String finish_test = "";
        private String finish_theatre = "";
        /**
         * The finish_ fields are strings, not booleans, so any test of whether a step is finished
         * has to compare text.
         */
        private String finish_all = "";
        private String finish_ai = "";
        private String ai_url = "";
        private int music_id = 0;
        /**
         * study_num and id are the only fields of this bean with setters; the rest keep the values
         * they were filled with.
         */
        private int study_num = 0;
        private String music_voice = "";
        private String music_img = "";
        private String music_name = "";

        public BefAftVideoBean getBef_aft_video() {
            return bef_aft_video;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBook_id() {
            return book_id;
        }

        public String getIs_game() {
            return is_game;
        }

        public String getMobile_game() {
            return mobile_game;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public int getTheatre_id() {
            return theatre_id;
        }

        public String getCh_id() {
            return ch_id;
        }

        public String getFinish_ready_video() {
            return finish_ready_video;
        }

        public String getFinish_after_game() {
            return finish_after_game;
        }

        public String getFinish_test() {
            return finish_test;
        }

        public String getFinish_theatre() {
            return finish_theatre;
        }

        public String getFinish_all() {
            return finish_all;
        }

        public String getFinish_ai() {
            return finish_ai;
        }

        public String getAi_url() {
            return ai_url;
        }

        public int getMusic_id() {
            return music_id;
        }

        public int getStudy_num() {
            return study_num;
        }

        public void setStudy_num(int study_num) {
            this.study_num = study_num;
        }

        public String getMusic_voice() {
            return music_voice;
        }

        public String getMusic_img() {
            return music_img;
        }

        public String getMusic_name() {
            return music_name;
        }

        /**
         * Must stay Serializable for StudyBean to serialize; it holds only the ready string.
         */
        public static class BefAftVideoBean implements Serializable {
            private String ready;

            public String getReady() {
                return ready;
            }
        }
    }
}
