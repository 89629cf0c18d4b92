/*
 * Mirrors the nested shape of the profile reply, with user fields at the top level and the picture
 * URL two levels down, under picture and then data. Every field is read-only through a getter, so
 * reading the URL touches both nested objects and needs each to be present.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * The Facebook Graph "me" object, as far as login reads it.
 */
public class FBLoginEntity {

    private String id;
    private String name;
    private String email;
    private String gender;
    private PictureBean picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public PictureBean getPicture() {
        return picture;
    }

    /**
     * Wrapper level whose only content is the data object holding the URL.
     */
    public static class PictureBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
