/*
 * Models an article's detail payload: flags for the viewer, text and link fields, a list of
 * UserData and an optional ExtraData block. ExtraData holds url, video fields, a special head
 * image and an ImageData list for media content. Every field is read-only except
 * UserData.myconcerns, which can be changed after parsing. ZhuanLantDetailData reuses UserData for
 * its author.
 */
package com.mitano.businessspeed.domain;

import java.util.List;

/**
 * 文章详情
 */
public class ArticleDetaiData {

    private boolean read;
    private String title;
    private String description;
    private String share_address;
    private String bill_address;
    /**
     * Both boolean flags default to false when the JSON omits them.
     */
    private boolean my_collect;
    /**
     * Spelled my_start to match the JSON key; NewsData uses the same name.
     */
    private boolean my_start;
    private String type;
    private String keywords;
    private String special_ad_id;
    /**
     * Null when the JSON omits userlist.
     */
    private List<UserData> userlist;
    /**
     * Null unless the payload includes an extra object, so read it with a null check.
     */
    private ExtraData extra;

    public boolean isRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getShare_address() {
        return share_address;
    }

    public String getBill_address() {
        return bill_address;
    }

    public boolean isMy_collect() {
        return my_collect;
    }

    public boolean isMy_start() {
        return my_start;
    }

    public String getType() {
        return type;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSpecial_ad_id() {
        return special_ad_id;
    }

    public List<UserData> getUserlist() {
        return userlist;
    }

    public ExtraData getExtra() {
        return extra;
    }

    // 视频/图集/专题的附加内容
    public static class ExtraData {

        private String url;
        private String video_image;
        private String video_image_type;
        private String video_image_link;
        private String special_head_image;
        /**
         * Null when the JSON omits images.
         */
        private List<ImageData> images;

        public String getUrl() {
            return url;
        }

        public String getVideo_image() {
            return video_image;
        }

        public String getVideo_image_type() {
            return video_image_type;
        }

        public String getVideo_image_link() {
            return video_image_link;
        }

        public String getSpecial_head_image() {
            return special_head_image;
        }

        public List<ImageData> getImages() {
            return images;
        }
    }

    // 图集中的一张图
    public static class ImageData {

        private String url;
        private String des;

        public String getUrl() {
            return url;
        }

        public String getDes() {
            return des;
        }
    }

    // 作者
    public static class UserData {

        private String id;
        private String avatar;
        private String nickname;
        private String description;
        private String ctype;
        /**
         * A string, not a boolean, so callers compare its text.
         */
        private String myconcerns;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDescription() {
            return description;
        }

        public String getCtype() {
            return ctype;
        }

        public String getMyconcerns() {
            return myconcerns;
        }

        /**
         * The only setter in the file, letting an author entry's myconcerns be updated in place
         * without reparsing.
         */
        public void setMyconcerns(String myconcerns) {
            this.myconcerns = myconcerns;
        }
    }
}
