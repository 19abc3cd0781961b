/*
 * Mutable model holding teacher fields, user_name and user_sign, a room_id and role, the
 * student_list, face_list and invent_arr lists, and a nested ppt_address record with its own
 * ppt_page_video list. Setters store the given reference and getters return that same reference. A
 * list obtained from a getter is therefore the object held here, and edits to it show through this
 * instance. All object fields, including the three lists and ppt_address, start null until set;
 * invent_num is the only field with an explicit starting value.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class ClassInfoDto {

    private String teacher_avatar;
    private int if_click_start;
    /**
     * sdk_appid and room_id are ints, so values that arrive as text must be converted by the
     * caller before the setter is called. Both read 0 until set.
     */
    private int sdk_appid;
    private PptAddressBean ppt_address;
    private String teacher;
    private String user_name;
    private String user_sign;
    private String teacher_nickname;
    private String nickname_en;
    private int room_id;
    /**
     * is_create_room is a String, unlike the int flag if_click_start, so checks against it need
     * string equality rather than numeric comparison.
     */
    private String is_create_room;
    private String role;
    private List<StudentListBean> student_list;
    /**
     * face_list holds plain strings, and nothing here links its positions to those of
     * student_list.
     */
    private List<String> face_list;
    /**
     * Elements are StudentInventListBean, an inner non-static class, so each element has to be
     * created through an existing ClassInfoDto instance, for example dto.new
     * StudentInventListBean().
     */
    private List<StudentInventListBean> invent_arr;
    /**
     * invent_num is stored on its own and is not derived from invent_arr, and setting the list
     * does not update it. A list of 3 entries can therefore sit beside invent_num 0 unless the
     * caller sets both.
     */
    private int invent_num=0;

    public List<StudentInventListBean> getInvent_arr() {
        return invent_arr;
    }

    public void setInvent_arr(List<StudentInventListBean> invent_arr) {
        this.invent_arr = invent_arr;
    }

    public int getInvent_num() {
        return invent_num;
    }

    public void setInvent_num(int invent_num) {
        this.invent_num = invent_num;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public int getIf_click_start() {
        return if_click_start;
    }

    public void setIf_click_start(int if_click_start) {
        this.if_click_start = if_click_start;
    }

    public int getSdk_appid() {
        return sdk_appid;
    }

    public void setSdk_appid(int sdk_appid) {
        this.sdk_appid = sdk_appid;
    }

    public PptAddressBean getPpt_address() {
        return ppt_address;
    }

    public void setPpt_address(PptAddressBean ppt_address) {
        this.ppt_address = ppt_address;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public String getTeacher_nickname() {
        return teacher_nickname;
    }

    public void setTeacher_nickname(String teacher_nickname) {
        this.teacher_nickname = teacher_nickname;
    }

    public String getNickname_en() {
        return nickname_en;
    }

    public void setNickname_en(String nickname_en) {
        this.nickname_en = nickname_en;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getIs_create_room() {
        return is_create_room;
    }

    public void setIs_create_room(String is_create_room) {
        this.is_create_room = is_create_room;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    public List<String> getFace_list() {
        return face_list;
    }

    public void setFace_list(List<String> face_list) {
        this.face_list = face_list;
    }

    /**
     * Declared without static, so each instance holds an implicit reference to an enclosing
     * ClassInfoDto and cannot be created without one. nickname and head start as empty strings, so
     * the getters return "" rather than null until set.
     */
    public class StudentInventListBean{
        private String nickname="";
        private String head="";

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }

    /**
     * Static nested record with capitalized field names. Its accessors still follow getX/setX
     * naming, so getStatus returns the Status field, and its ppt_page_video list starts null.
     */
    public static class PptAddressBean {

        /**
         * Status is text, while Pages and Progress are ints that read 0 until set. Nothing here
         * ties Pages to the size of ppt_page_video.
         */
        private String Status;
        private int Pages;
        private int Progress;
        private String Resolution;
        private String ResultUrl;
        private String TaskId;
        private String Title;
        private String ThumbnailUrl;
        private String ThumbnailResolution;
        private String CompressFileUrl;
        private String RequestId;
        private List<PptPageVideoBean> ppt_page_video;

        public int getPages() {
            return Pages;
        }

        public void setPages(int Pages) {
            this.Pages = Pages;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int Progress) {
            this.Progress = Progress;
        }

        public String getResolution() {
            return Resolution;
        }

        public void setResolution(String Resolution) {
            this.Resolution = Resolution;
        }

        public String getResultUrl() {
            return ResultUrl;
        }

        public void setResultUrl(String ResultUrl) {
            this.ResultUrl = ResultUrl;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getThumbnailUrl() {
            return ThumbnailUrl;
        }

        public void setThumbnailUrl(String ThumbnailUrl) {
            this.ThumbnailUrl = ThumbnailUrl;
        }

        public String getThumbnailResolution() {
            return ThumbnailResolution;
        }

        public void setThumbnailResolution(String ThumbnailResolution) {
            this.ThumbnailResolution = ThumbnailResolution;
        }

        public String getCompressFileUrl() {
            return CompressFileUrl;
        }

        public void setCompressFileUrl(String CompressFileUrl) {
            this.CompressFileUrl = CompressFileUrl;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }

        public List<PptPageVideoBean> getPpt_page_video() {
            return ppt_page_video;
        }

        public void setPpt_page_video(List<PptPageVideoBean> ppt_page_video) {
            this.ppt_page_video = ppt_page_video;
        }

        /**
         * Static nested entry whose fields, page and created_at included, are all Strings that
         * start null. A caller that needs page as a number has to parse it.
         */
        public static class PptPageVideoBean {

            private String id;
            private String ppt_src;
            private String page;
            private String video_src;
            private String created_at;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPpt_src() {
                return ppt_src;
            }

            public void setPpt_src(String ppt_src) {
                this.ppt_src = ppt_src;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getVideo_src() {
                return video_src;
            }

            public void setVideo_src(String video_src) {
                this.video_src = video_src;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }

    /**
     * The only constructor takes two arguments, so Java provides no no-argument constructor. new
     * StudentListBean(name, head) sets nickname_en and head_portrait and leaves the id, token and
     * children_id fields at their empty-string defaults.
     */
    public static class StudentListBean {

        /**
         * Because of the empty-string initializers, getters on fields the constructor skips return
         * "" rather than null; for example, getChildren_id() on a freshly built bean yields "".
         */
        private String tencent_user_id = "";
        private String tencent_user_token = "";
        private String nickname_en = "";
        private String children_id = "";
        private String head_portrait = "";

        /**
         * Arguments are stored as given, and a null argument replaces the empty-string default for
         * that field.
         */
        public StudentListBean(String nickname_en, String head_portrait) {
            this.nickname_en = nickname_en;
            this.head_portrait = head_portrait;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getTencent_user_id() {
            return tencent_user_id;
        }

        public void setTencent_user_id(String tencent_user_id) {
            this.tencent_user_id = tencent_user_id;
        }

        public String getTencent_user_token() {
            return tencent_user_token;
        }

        public void setTencent_user_token(String tencent_user_token) {
            this.tencent_user_token = tencent_user_token;
        }

        public String getNickname_en() {
            return nickname_en;
        }

        public void setNickname_en(String nickname_en) {
            this.nickname_en = nickname_en;
        }

        public String getChildren_id() {
            return children_id;
        }

        public void setChildren_id(String children_id) {
            this.children_id = children_id;
        }
    }
}
