/*
 * Models a question set as SubjectDetailDto, then info, then data, a list of DataBean entries.
 * Each entry has an id, a subject_type, an answer_num, words, a title, an answer and choices.
 * DataBean and the three bean types it holds are all Serializable, so a whole entry can go into an
 * Intent extra. SubjectDetailDto and InfoBean are not Serializable. Only the text of a title or a
 * choice can be changed after loading; every other field is read-only.
 */
package com.example.teduparent.Dto;

import java.io.Serializable;
import java.util.List;

public class SubjectDetailDto {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Java serialization walks every field, so TitleBean, AnswerBean and ChoiceBean must stay
         * Serializable. The list stored in choice must also be a serializable List implementation,
         * or writing the entry throws NotSerializableException.
         */
        public static class DataBean implements Serializable {
            private String id;
            /**
             * Both ints default to 0 when they are not set. A zero can therefore mean "not given"
             * as well as a real 0.
             */
            private int subject_type;
            private int answer_num;
            private String words;
            private TitleBean title;
            private AnswerBean answer;
            private List<ChoiceBean> choice;

            public String getId() {
                return id;
            }

            public int getSubject_type() {
                return subject_type;
            }

            public int getAnswer_num() {
                return answer_num;
            }

            public String getWords() {
                return words;
            }

            public TitleBean getTitle() {
                return title;
            }

            public AnswerBean getAnswer() {
                return answer;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            public static class TitleBean implements Serializable {
                private String text;
                private String image;
                private String voice;
                /**
                 * A plain array with no setter. getTextarray returns the same array, so a caller
                 * that writes into it changes this bean's data.
                 */
                private String[] textarray;

                public String getText() {
                    return text;
                }

                /**
                 * One of only two setters in the tree. It lets a caller replace the title text in
                 * place, for example after reformatting it.
                 */
                public void setText(String text) {
                    this.text = text;
                }

                public String getImage() {
                    return image;
                }

                public String getVoice() {
                    return voice;
                }

                public String[] getTextarray() {
                    return textarray;
                }
            }

            /**
             * Holds result and five separate word strings, words to words5. There is no list here,
             * so a sixth value would need a new field and getter.
             */
            public static class AnswerBean implements Serializable {
                private String result;
                private String words;
                private String words2;
                private String words3;
                private String words4;
                private String words5;

                public String getResult() {
                    return result;
                }

                public String getWords() {
                    return words;
                }

                public String getWords2() {
                    return words2;
                }

                public String getWords3() {
                    return words3;
                }

                public String getWords4() {
                    return words4;
                }

                public String getWords5() {
                    return words5;
                }
            }

            public static class ChoiceBean implements Serializable {
                private String text;
                private String image;
                private String answer;

                public String getText() {
                    return text;
                }

                /**
                 * Changing the text here changes the object held in DataBean.choice. Any view
                 * reading that same list sees the new text.
                 */
                public void setText(String text) {
                    this.text = text;
                }

                public String getImage() {
                    return image;
                }

                public String getAnswer() {
                    return answer;
                }
            }
        }
    }
}
