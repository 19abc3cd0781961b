/*
 * Describes one book by name, an ordered list of detail entries pairing an image with an audio
 * string, and a separate list of answer entries that carry only audio. The two lists are
 * independent, so nothing here ties answer i to detail i or makes them the same length.
 */
package com.example.teduparent.Dto;

import java.util.List;

public class BookDetailDto {
    private String book_name;
    private List<DetailBean> detail;
    private List<AnswerBean> answer;

    public String getBook_name() {
        return book_name;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public static class DetailBean {
        private String img;
        private String audio;

        public String getImg() {
            return img;
        }

        public String getAudio() {
            return audio;
        }
    }

    public static class AnswerBean {
        private String audio;

        public String getAudio() {
            return audio;
        }
    }
}
